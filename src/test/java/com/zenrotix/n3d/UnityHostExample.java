/*
 * Walks through a whole session in the order a Unity game would call the manager: init, login,
 * order ext, role report, payment, OAID, exit and logout. After each step it prints only the Unity
 * messages that arrived since the previous step, so the console shows which call produced which
 * message. It asserts nothing and exists to be read.
 */
package com.zenrotix.n3d;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * The example: plays the Unity game's part under Robolectric and prints each message that Unity
 * receives. Run it with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    /**
     * Index of the first Unity message not yet printed; it only grows, across all steps.
     */
    private int printed;

    private void step(String name) {
        System.out.println("> " + name);
        List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag("Unity");
        for (; printed < messages.size(); printed++) {
            // The \1 separator is swapped for | so that messages are readable in the console.
            System.out.println("  Unity got " + messages.get(printed).msg.replace('\1', '|'));
        }
    }

    @Test
    public void playTheGame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkManager sdk = new SdkManager();
        sdk.onCreate(null, activity, activity);
        sdk.initSdk(activity, activity);
        step("initSdk");
        sdk.login(activity, activity, "");
        step("login");
        System.out.println("  query(getOrderExt) = " + sdk.query("getOrderExt", ""));
        sdk.createRoleLog(activity, activity, "{\"serverId\":\"1\",\"serverName\":\"S1\",\"roleId\":\"42\","
                + "\"roleName\":\"Hero\",\"roleLevel\":\"1\",\"roleCreateTime\":\"1765800000\"}");
        step("createRoleLog (reported to YSDK, nothing for Unity)");
        sdk.payNew(activity, activity, "{\"order_id\":\"order-1\",\"3rdext\":\"{\\\"url_params\\\":\\\"goods=gem\\\"}\"}");
        step("payNew");
        sdk.api("getOaid", "");
        step("api(getOaid)");
        sdk.showExitDialog(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work left pending by the click before the activity's
        // finishing state is printed.
        shadowOf(Looper.getMainLooper()).idle();
        step("showExitDialog, confirmed: activity finishing = " + activity.isFinishing());
        sdk.logout(activity, activity);
        step("logout");
    }
}
