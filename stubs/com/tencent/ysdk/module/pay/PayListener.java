// Stand-in for Tencent YSDK (sign-in, Midas billing and anti-addiction service): billing results.
package com.tencent.ysdk.module.pay;

public interface PayListener {
    void OnPayNotify(PayRet ret);
}
