// Stand-in for Tencent YSDK (sign-in, Midas billing and anti-addiction service), not the service
// itself: it keeps in public fields what it is handed and told, so that the example and the tests
// can drive and read it. Billing answers unpaid unless a test's own call sets paid.
package com.tencent.ysdk.api;

import android.content.Intent;

import com.tencent.ysdk.framework.login.IYsdkLoginController;
import com.tencent.ysdk.framework.login.SimpleYsdkLoginCallback;
import com.tencent.ysdk.framework.login.YsdkLoginConfig;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class YSDKApi {
    public static boolean initialized;
    public static UserListener userListener;
    public static BuglyListener buglyListener;
    public static IScreenImageCapturer screenCapturer;
    public static AntiAddictListener antiAddictListener;
    public static AntiRegisterWindowCloseListener antiRegisterWindowCloseListener;
    public static SimpleYsdkLoginCallback loginCallback;
    public static UserLoginRet loginRecord;
    public static List<Object> roleReport;
    public static List<AntiAddictRet> antiAddictExecuteReports = new ArrayList<>();
    /** null until told; then "start" or "end". */
    public static String antiAddictGameState;
    public static List<Object> activityResult;
    /** Only a test's own call sets this. */
    public static boolean paid;
    public static PayListener payListener;

    /**
     * Only sets a flag here, while the real YSDK initialises the SDK.
     */
    public static void init() {
        initialized = true;
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void setBuglyListener(BuglyListener listener) {
        buglyListener = listener;
    }

    public static void setScreenCapturer(IScreenImageCapturer capturer) {
        screenCapturer = capturer;
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        antiAddictListener = listener;
    }

    public static void setAntiRegisterWindowCloseListener(AntiRegisterWindowCloseListener listener) {
        antiRegisterWindowCloseListener = listener;
    }

    /** The login screen: signs in on the first configured platform with a fresh account. */
    public static void loginWithUi(YsdkLoginConfig config, SimpleYsdkLoginCallback callback) {
        // Answers at once, with no login screen. It signs in on the first configured platform with
        // random UUID tokens and leaves flag at 0. The real call shows YSDK's login screen and
        // waits for the player.
        loginCallback = callback;
        UserLoginRet ret = new UserLoginRet();
        ret.platform = config.platforms[0].val;
        ret.open_id = UUID.randomUUID().toString();
        ret.pf = config.platforms[0].name().toLowerCase();
        ret.pf_key = UUID.randomUUID().toString();
        ret.access_token = UUID.randomUUID().toString();
        ret.pay_token = UUID.randomUUID().toString();
        ret.refresh_token = UUID.randomUUID().toString();
        loginRecord = ret;
        callback.onYsdkLoginSuccess(ret, new IYsdkLoginController() {
            @Override
            public void onGameLoginSuccess() {
            }
        });
    }

    public static void logout() {
        loginRecord = null;
    }

    public static UserLoginRet getLoginRecord() {
        return loginRecord;
    }

    /** Keeps the given result as the login record. */
    public static int getLoginRecord(UserLoginRet ret) {
        // Stores the argument as the login record and returns its flag, whereas the real YSDK
        // fills the argument from its stored record.
        loginRecord = ret;
        return ret.flag;
    }

    /**
     * Answers synchronously from the paid field, with no payment screen, and ignores zoneId,
     * urlParams, appResData and orderNo. The real call opens Midas billing and reports later.
     */
    public static void buyGoods(String zoneId, String urlParams, byte[] appResData, String orderNo, PayListener listener) {
        PayRet ret = new PayRet();
        ret.payState = paid ? 0 : 1;
        payListener = listener;
        listener.OnPayNotify(ret);
    }

    /**
     * Keeps only the first six arguments and drops power and ext, which the real call reports too.
     */
    public static void reportGameRoleInfo(String serverId, String serverName, String roleId, String roleName,
                                          long createTime, long level, long power, HashMap<String, String> ext) {
        roleReport = Arrays.asList(serverId, serverName, roleId, roleName, createTime, level);
    }

    /**
     * The time argument is ignored here.
     */
    public static void reportAntiAddictExecute(AntiAddictRet ret, long time) {
        antiAddictExecuteReports.add(ret);
    }

    public static void setAntiAddictGameStart() {
        antiAddictGameState = "start";
    }

    public static void setAntiAddictGameEnd() {
        antiAddictGameState = "end";
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityResult = Arrays.asList(requestCode, resultCode, data);
    }
}
