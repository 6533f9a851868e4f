// Stand-in for Tencent YSDK (sign-in, Midas billing and anti-addiction service): the game confirms a login through it.
package com.tencent.ysdk.framework.login;

public interface IYsdkLoginController {
    void onGameLoginSuccess();
}
