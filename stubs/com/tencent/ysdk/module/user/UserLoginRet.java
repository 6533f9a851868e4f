// Stand-in for Tencent YSDK (sign-in, Midas billing and anti-addiction service): one sign-in result.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    /** 0: signed in; other codes tell why not. */
    public int flag;
    public String msg;
    /** 1: QQ, 2: WeChat, 9: phone. */
    public int platform;
    public String open_id;
    public String pf;
    public String pf_key;
    public String access_token;
    public String pay_token;
    public String refresh_token;

    public String getAccessToken() {
        return access_token;
    }

    public String getPayToken() {
        return pay_token;
    }

    public String getRefreshToken() {
        return refresh_token;
    }
}
