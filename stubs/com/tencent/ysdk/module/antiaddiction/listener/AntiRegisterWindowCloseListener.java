// Stand-in for Tencent YSDK (sign-in, Midas billing and anti-addiction service): the real-name register window was closed.
package com.tencent.ysdk.module.antiaddiction.listener;

public interface AntiRegisterWindowCloseListener {
    void onWindowClose();
}
