/*
 * Exercises SdkManager end to end against the YSDKApi classes on the test classpath. After each
 * call it checks two things: the messages Unity receives, read back from Robolectric's log under
 * the Unity tag, and the state that YSDKApi records. setUp clears that static state and runs
 * onCreate and then initSdk, so every test starts logged out with init already reported.
 */
package com.zenrotix.n3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.valbetro.sdk.RealAssertUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each call as the Unity game makes it, read from what Unity and the YSDK stand-in receive. */
@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {
    private Activity activity;
    private SdkManager sdk;

    @Before
    public void setUp() {
        // These are statics, so without this reset a login or payment from one test would leak
        // into the next.
        YSDKApi.loginRecord = null;
        YSDKApi.paid = false;
        YSDKApi.antiAddictGameState = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = new SdkManager();
        sdk.onCreate(null, activity, activity);
        sdk.initSdk(activity, activity);
    }

    /**
     * Messages come back in the order CBUnity sent them, as logged under the Unity tag.
     */
    private static List<String> unity() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static String last() {
        List<String> messages = unity();
        return messages.get(messages.size() - 1);
    }

    private static JSONObject loginPayload() throws Exception {
        // \1 is the separator that GenerateString puts between parts, so the JSON payload is
        // everything after success\1.
        String prefix = "App.LoginSdkCallBack: success\1";
        assertTrue(last().startsWith(prefix));
        return new JSONObject(last().substring(prefix.length()));
    }

    private JSONObject login() throws Exception {
        sdk.login(activity, activity, "");
        // Login completes before sdk.login returns here, so the payload can be read straight away.
        return loginPayload();
    }

    @Test
    public void initTellsUnityAndRegistersListeners() {
        // Init sends exactly one message and leaves the user, anti-addiction and screenshot
        // listeners registered.
        assertEquals(Arrays.asList("App.InitSdkCallBack: success"), unity());
        assertTrue(YSDKApi.initialized);
        assertNotNull(YSDKApi.userListener);
        assertNotNull(YSDKApi.antiAddictListener);
        assertNotNull(YSDKApi.screenCapturer);
    }

    @Test
    public void loginSendsCheckPayloadPerPlatform() throws Exception {
        JSONObject json = login();
        UserLoginRet record = YSDKApi.getLoginRecord();
        assertEquals(record.open_id, json.getString("openid"));
        assertEquals("qq", json.getString("platform"));
        assertEquals(record.getPayToken(), json.getString("usertoken"));
        assertEquals(record.getAccessToken(), json.getString("openkey"));
        assertEquals("1", json.getString("is_sand_box"));
        assertEquals(RealAssertUtils.getUserIp(), json.getString("userip"));
        // A successful login also starts the anti-addiction session.
        assertEquals("start", YSDKApi.antiAddictGameState);

        // Phone uses the pay token at login but the access token in the order ext; WeChat neither.
        int[] platforms = {9, 2};
        // Platform 9 is reported as phone and 2 as weixin, in place of the qq of the first login.
        String[] names = {"phone", "weixin"};
        String[] usertokens = {"pay", "access"};
        for (int i = 0; i < platforms.length; i++) {
            UserLoginRet ret = new UserLoginRet();
            ret.platform = platforms[i];
            ret.access_token = "access";
            ret.pay_token = "pay";
            YSDKApi.userListener.OnLoginNotify(ret);
            json = loginPayload();
            assertEquals(names[i], json.getString("platform"));
            assertEquals(usertokens[i], json.getString("usertoken"));
            // Both of these logins put the access token into the order ext's openkey, unlike the
            // qq login checked in orderExtCarriesLoginRecord.
            assertEquals("access", new JSONObject(sdk.query("getOrderExt", "")).getString("openkey"));
        }

        UserLoginRet cancelled = new UserLoginRet();
        cancelled.flag = 1001;
        YSDKApi.userListener.OnLoginNotify(cancelled);
        // A cancelled login reaches Unity as failure with the channel's message and no JSON.
        assertEquals("App.LoginSdkCallBack: failure\1QQ用户取消登录", last());
    }

    @Test
    public void logoutAndKickOutTellUnity() throws Exception {
        login();
        sdk.logout(activity, activity);
        // Logout both clears the login record and tells Unity.
        assertNull(YSDKApi.loginRecord);
        assertEquals("App.LogoutSdkCallBack: success\1game logout", last());

        login();
        // A kick-out from YSDK is reported to Unity exactly like a game-side logout.
        YSDKApi.loginCallback.onYsdkLoginKickOut(YSDKApi.loginRecord);
        assertNull(YSDKApi.loginRecord);
        assertEquals("App.LogoutSdkCallBack: success\1game logout", last());
    }

    @Test
    public void failedLoginCheckLogsOutOfYsdkQuietly() throws Exception {
        login();
        int sent = unity().size();
        sdk.api("loginFail", "");
        assertNull(YSDKApi.loginRecord);
        // No new message: the loginFail api logs out of YSDK without sending Unity a logout
        // message.
        assertEquals(sent, unity().size());
    }

    @Test
    public void orderExtCarriesLoginRecord() throws Exception {
        login();
        JSONObject ext = new JSONObject(sdk.query("getOrderExt", ""));
        assertEquals(YSDKApi.loginRecord.getPayToken(), ext.getString("openkey"));
        assertEquals(YSDKApi.loginRecord.open_id, ext.getString("openid"));
        // zoneId comes back as 1 with no role reported first.
        assertEquals("1", ext.getString("zoneId"));
        assertEquals("", sdk.query("other", ""));
    }

    @Test
    public void payResultReachesUnity() throws Exception {
        login();
        String pay = "{\"order_id\":\"o1\",\"3rdext\":\"{\\\"url_params\\\":\\\"p=1\\\"}\"}";
        sdk.payNew(activity, activity, pay);
        // While YSDKApi.paid is false the payment fails, and the order id from payInfo comes back
        // with the failure.
        assertEquals("App.SDKPayResultCallBack: failure\1o1", last());

        YSDKApi.paid = true;
        sdk.payNew(activity, activity, pay);
        assertEquals("App.SDKPayResultCallBack: success\1o1", last());
        PayRet error = new PayRet();
        error.ret = -1;
        // A later pay notification with ret -1 is reported against the last order, o1.
        YSDKApi.payListener.OnPayNotify(error);
        assertEquals("App.SDKPayResultCallBack: failure\1o1", last());

        int sent = unity().size();
        // A 3rdext without url_params sends nothing to Unity, not even a failure.
        sdk.payNew(activity, activity, "{\"order_id\":\"o2\",\"3rdext\":\"{}\"}");
        assertEquals(sent, unity().size());
    }

    @Test
    public void roleInfoIsReported() {
        sdk.createRoleLog(activity, activity, "{\"serverId\":\"s1\",\"serverName\":\"One\",\"roleId\":\"r1\","
                + "\"roleName\":\"Hero\",\"roleLevel\":\"12\",\"roleCreateTime\":\"1700000000\"}");
        // Strings go in, but level and creation time reach YSDK as longs, in the order server,
        // role, time, level.
        assertEquals(Arrays.asList("s1", "One", "r1", "Hero", 1700000000L, 12L), YSDKApi.roleReport);
    }

    @Test
    public void oaidReachesUnity() {
        sdk.api("getOaid", "");
        String prefix = "App.APICallback: getOaid\1success\1";
        assertTrue(last().startsWith(prefix));
        // The id is whatever the MSA helper returned, so the test checks only that it is not
        // empty.
        assertFalse(last().substring(prefix.length()).isEmpty());
    }

    @Test
    public void exitDialogEndsAntiAddictionAndFinishes() {
        sdk.showExitDialog(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining leaves the anti-addiction state untouched and the activity running.
        assertNull(YSDKApi.antiAddictGameState);
        assertFalse(activity.isFinishing());

        sdk.showExitDialog(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming both ends the anti-addiction session and finishes the activity through
        // exitGame.
        assertEquals("end", YSDKApi.antiAddictGameState);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenCapturerSavesScreenshot() {
        assertNotNull(YSDKApi.screenCapturer.caputureImage());
        // The screenshot is written to screenshot.png in external storage as well as returned.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "screenshot.png").isFile());
    }

    @Test
    public void activityResultReachesYsdk() {
        Intent data = new Intent("result");
        sdk.onActivityResult(7, Activity.RESULT_OK, data);
        // The request code, result code and intent reach YSDK unchanged.
        assertEquals(Arrays.asList(7, Activity.RESULT_OK, data), YSDKApi.activityResult);
    }

    @Test
    public void contractExtras() {
        assertEquals("yingyongbao", sdk.getGameChannelId());
        sdk.gotoAppPermissionSettingPanel();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app through a package: URI.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        boolean[] agreed = {false};
        sdk.showPrivacyPolicy(activity, () -> agreed[0] = true);
        assertTrue(agreed[0]);
        assertTrue(sdk.hasLogout() && sdk.hasExitDialog(activity));
        // Logout and the exit dialog are offered; account switching and the channel center are
        // not.
        assertFalse(sdk.hasSwitchAccount() || sdk.hasChannelCenter(activity));
    }
}
