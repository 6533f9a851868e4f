// Stand-in for Tencent YSDK (sign-in, Midas billing and anti-addiction service): the login screen's result callback.
package com.tencent.ysdk.framework.login;

import com.tencent.ysdk.module.user.UserLoginRet;

public abstract class SimpleYsdkLoginCallback {
    public abstract void onYsdkLoginSuccess(UserLoginRet ret, IYsdkLoginController controller);

    /** true: YSDK handles the failure itself. */
    public boolean onYsdkLoginFail(UserLoginRet ret) {
        return true;
    }

    public void onYsdkLoginKickOut(UserLoginRet ret) {
    }
}
