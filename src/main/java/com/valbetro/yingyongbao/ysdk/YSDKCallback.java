/*
 * Provides one listener object that satisfies YSDK's user, crash-report, payment, anti-addiction
 * and registration-window callback interfaces at once. Every notification is accepted and ignored,
 * and the two crash-report methods return fixed values.
 */
package com.valbetro.yingyongbao.ysdk;

import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

/**
 * 同时实现多个 YSDK 监听接口，回调中未做处理
 */
public class YSDKCallback implements UserListener, BuglyListener, PayListener, AntiAddictListener, AntiRegisterWindowCloseListener {

    /**
     * Login results are not observed here; YsdkOperation registers its own user listener for them.
     */
    @Override
    public void OnLoginNotify(UserLoginRet userLoginRet) {
    }

    @Override
    public void OnRelationNotify(UserRelationRet userRelationRet) {
    }

    @Override
    public void OnWakeupNotify(WakeupRet wakeupRet) {
    }

    @Override
    public void OnPayNotify(PayRet payRet) {
    }

    @Override
    public String OnCrashExtMessageNotify() {
        // Null adds no extra message to crash reports.
        return null;
    }

    @Override
    public byte[] OnCrashExtDataNotify() {
        // An empty array, not null, is returned as the crash extra data.
        return new byte[0];
    }

    @Override
    public void onTimeLimitNotify(AntiAddictRet antiAddictRet) {
    }

    @Override
    public void onLoginLimitNotify(AntiAddictRet antiAddictRet) {
    }

    // 防沉迷实名认证注册界面关闭
    @Override
    public void onWindowClose() {
    }

}
