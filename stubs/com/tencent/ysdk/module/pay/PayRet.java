// Stand-in for Tencent YSDK (sign-in, Midas billing and anti-addiction service): one billing result.
package com.tencent.ysdk.module.pay;

public class PayRet {
    /** 0: the billing call itself went through. */
    public int ret;
    /** 0: paid; anything else: not paid. */
    public int payState;
}
