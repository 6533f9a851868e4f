/*
 * Checks the helper lookups that the channel code relies on: config values read from
 * YyrhParam.cnf, the device IP and Wi-Fi MAC, and resource ids found by name. Each test uses the
 * Robolectric activity built for its test instance.
 */
package com.valbetro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.valbetro.yingyongbao.ysdk.utils.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

@RunWith(RobolectricTestRunner.class)
public class ChannelRulesTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void paramCnfLookUp() {
        assertEquals("1", RealAssertUtils.getParamCnfValuebyKey(activity, "YyrhParam.cnf", "IS_SAND_BOX"));
        assertEquals("yingyongbao", RealAssertUtils.getParamCnfValuebyKey(activity, "YyrhParam.cnf", "CHANNEL_ID"));
        // A key absent from the file and a file that does not exist both give an empty string,
        // never null.
        assertEquals("", RealAssertUtils.getParamCnfValuebyKey(activity, "YyrhParam.cnf", "NO_SUCH_KEY"));
        assertEquals("", RealAssertUtils.getParamCnfValuebyKey(activity, "missing.cnf", "IS_SAND_BOX"));
    }

    @Test
    public void ipAndMacLookUp() throws Exception {
        String ip = RealAssertUtils.getUserIp();
        // The IP may be empty, but if present it must not be a loopback address.
        assertTrue(ip.isEmpty() || !InetAddress.getByName(ip).isLoopbackAddress());
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The MAC is set on Robolectric's WifiManager connection info, so the lookup must read it
        // from there.
        shadowOf(info).setMacAddress("aa:bb:cc:dd:ee:ff");
        shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        assertEquals("aa:bb:cc:dd:ee:ff", RealAssertUtils.getLocalMacAddress(activity));
    }

    @Test
    public void resourceIdsAreFound() {
        assertTrue(ResourceUtil.getLayoutId(activity, "ysdk_pop_window_web_layout") != 0);
        assertTrue(ResourceUtil.getId(activity, "pop_window_webview") != 0);
        assertTrue(ResourceUtil.getId(activity, "pop_window_close") != 0);
        // An unknown name gives 0, which Android uses to mean no resource.
        assertEquals(0, ResourceUtil.getId(activity, "no_such_id"));
    }
}
