// Stand-in for Tencent YSDK (sign-in, Midas billing and anti-addiction service): the login screen's settings.
package com.tencent.ysdk.framework.login;

import com.tencent.ysdk.framework.common.ePlatform;

public class YsdkLoginConfig {
    public String couponActivity;
    public boolean autoLogin;
    public ePlatform[] platforms = new ePlatform[0];
    public boolean showLoginFailToast;
    public boolean showCloseButton;

    public static class Builder {
        private final YsdkLoginConfig config = new YsdkLoginConfig();

        public Builder configCouponViewShownInActivityClassName(String className) {
            config.couponActivity = className;
            return this;
        }

        public Builder configYsdkAutoLogin(boolean autoLogin) {
            config.autoLogin = autoLogin;
            return this;
        }

        public Builder configLoginPlatform(ePlatform... platforms) {
            config.platforms = platforms;
            return this;
        }

        public Builder configShowLoginFailToast(boolean show) {
            config.showLoginFailToast = show;
            return this;
        }

        public Builder configShowCloseButton(boolean show) {
            config.showCloseButton = show;
            return this;
        }

        public YsdkLoginConfig create() {
            return config;
        }
    }
}
