/*
 * Callback reporting a login's outcome, a message and YSDK's login result.
 */
package com.valbetro.yingyongbao.ysdk.login;

import com.tencent.ysdk.module.user.UserLoginRet;

public interface YsdkLoginCallBack {
    void onLoginFinished(boolean success, String msg, UserLoginRet ret);
}
