/*
 * Drives the YSDK listeners by calling them directly through YSDKApi's static fields, then checks
 * what the player would see. In these tests, anti-addiction instructions of type 2 open an alert
 * dialog and type 3 opens a web popup. A nonzero ret is ignored. While one instruction is
 * executing, further ones are neither shown nor reported.
 */
package com.valbetro.yingyongbao.ysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.valbetro.yingyongbao.ysdk.anti.YSDKAntiApi;
import com.valbetro.yingyongbao.ysdk.utils.ResourceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The listeners that ysdkInit leaves registered with YSDK. */
@RunWith(RobolectricTestRunner.class)
public class YsdkRulesTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Static state survives between tests, so the executing flag and the report list are reset
        // before ysdkInit registers fresh listeners.
        YSDKAntiApi.mAntiAddictExecuteState = false;
        YSDKApi.antiAddictExecuteReports.clear();
        YsdkOperation.getInstance().ysdkInit(activity);
    }

    @Test
    public void loginNotificationsByFlag() {
        String[] result = new String[1];
        // The callback given to login is kept, so the later notifications below land in the same
        // result slot.
        YsdkOperation.getInstance().login(activity, (success, msg, ret) -> result[0] = success + " " + msg);
        assertEquals("true 登录成功", result[0]);
        // Flag 0 is success and 1001 is a cancelled QQ login; an unlisted flag such as 4242 falls
        // to the generic failure message.
        int[] flags = {0, 1001, 4242};
        String[] expected = {"true 登录成功", "false QQ用户取消登录", "false 请重新授权登录"};
        for (int i = 0; i < flags.length; i++) {
            UserLoginRet ret = new UserLoginRet();
            ret.flag = flags[i];
            YSDKApi.userListener.OnLoginNotify(ret);
            assertEquals(expected[i], result[0]);
        }
    }

    /**
     * Builds an instruction in which ret 0 means execute it and type selects a dialog or a web
     * popup in the tests below.
     */
    private static AntiAddictRet instruction(int ret, int type) {
        AntiAddictRet anti = new AntiAddictRet();
        anti.ret = ret;
        anti.type = type;
        anti.ruleFamily = "rule";
        anti.title = "title";
        anti.content = "content";
        anti.url = "https://example.com/anti";
        return anti;
    }

    @Test
    public void alertShowsOnceUntilItsButtonIsPressed() {
        YSDKApi.antiAddictListener.onTimeLimitNotify(instruction(0, 2));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog cannot be dismissed with back, so only its button ends it.
        assertFalse(shadowOf(dialog).isCancelable());
        YSDKApi.antiAddictListener.onLoginLimitNotify(instruction(0, 2));
        // Still one report: the second instruction arrived while the first was executing, so it
        // was skipped.
        assertEquals(1, YSDKApi.antiAddictExecuteReports.size());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the click handler finish before the flag is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(YSDKAntiApi.mAntiAddictExecuteState);
        YSDKApi.antiAddictListener.onTimeLimitNotify(instruction(0, 2));
        // With the flag cleared, a new instruction is executed and reported again.
        assertEquals(2, YSDKApi.antiAddictExecuteReports.size());
    }

    @Test
    public void webPopupLoadsUrlAndCloses() {
        YSDKApi.antiAddictListener.onTimeLimitNotify(instruction(0, 3));
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        WebView web = popup.getContentView().findViewById(ResourceUtil.getId(activity, "pop_window_webview"));
        // The popup's WebView loads the url carried by the instruction.
        assertEquals("https://example.com/anti", shadowOf(web).getLastLoadedUrl());
        assertEquals(1, YSDKApi.antiAddictExecuteReports.size());

        popup.getContentView().findViewById(ResourceUtil.getId(activity, "pop_window_close")).performClick();
        // Closing the popup clears the executing flag just as the dialog button does.
        assertFalse(popup.isShowing());
        assertFalse(YSDKAntiApi.mAntiAddictExecuteState);
    }

    @Test
    public void failedInstructionIsIgnored() {
        YSDKApi.antiAddictListener.onTimeLimitNotify(instruction(1, 2));
        // A nonzero ret shows nothing and reports nothing.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(YSDKApi.antiAddictExecuteReports.isEmpty());
    }
}
