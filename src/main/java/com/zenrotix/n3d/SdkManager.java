/*
 * Bridges the Unity game and the channel. Calls come in through the ISdkManager methods and are
 * passed to one ChannelSDK object. Channel results come back through the single sdkCallback, which
 * turns each into a string message sent to Unity with CBUnity. onCreate must run first, because
 * several methods read the activity it stores. Game JSON for payment and role reports is unpacked
 * here into a map or a RoleInfo before the channel sees it.
 */
package com.zenrotix.n3d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.valbetro.base.ChannelSdkCallback;
import com.valbetro.sdk.ChannelSDK;
import com.valbetro.sdk.RealAssertUtils;
import com.yyrh.constant.RoleInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The class the Unity game creates and calls. It hands each call to the YSDK channel and sends
 * every result back to Unity.
 */
public class SdkManager implements ISdkManager {

    /**
     * Obtained from ChannelSDK.getInstance when the manager is built; every channel call goes
     * through it.
     */
    private final ChannelSDK channelSDK = ChannelSDK.getInstance();

    /**
     * Set only by onCreate. exitGame, onActivityResult and gotoAppPermissionSettingPanel
     * dereference it, so they throw NullPointerException if onCreate was skipped.
     */
    private Activity mainActivity;

    /**
     * One listener is handed to every channel call, so the results of init, login, pay and exit
     * all arrive here whichever call started them.
     */
    private final ChannelSdkCallback sdkCallback = new ChannelSdkCallback() {
        @Override
        public void onLoginChannelCallback(String loginInfo) {
            // GenerateString joins its parts with \1, so a login reaches Unity as success\1
            // followed by the login info the channel built.
            SdkUnityFunction.CBUnity(SdkUnityFunction.LoginSdkCallBack,
                    SdkUnityFunction.GenerateString(SdkUnityFunction.Success, loginInfo));
        }

        @Override
        public void onLoginFailCallback(String msg) {
            SdkUnityFunction.CBUnity(SdkUnityFunction.LoginSdkCallBack,
                    SdkUnityFunction.GenerateString(SdkUnityFunction.Failure, msg));
        }

        @Override
        public void onLogOutCallback(String msg) {
            SdkUnityFunction.CBUnity(SdkUnityFunction.LogoutSdkCallBack,
                    SdkUnityFunction.GenerateString(SdkUnityFunction.Success, msg));
        }

        @Override
        public void onGetOaidCallback(boolean isSupport, String oaid) {
            // Three parts, so Unity gets getOaid\1success\1 followed by the id. The leading name
            // lets the one API result callback carry results of different api calls.
            SdkUnityFunction.CBUnity(SdkUnityFunction.ApiResultCallBack, SdkUnityFunction.GenerateString("getOaid",
                    isSupport ? SdkUnityFunction.Success : SdkUnityFunction.Failure, oaid));
        }

        @Override
        public void onExiGameCallback(boolean isExit, String msg) {
            // A declined exit does nothing and Unity is never told; only a confirmed exit finishes
            // the activity.
            if (isExit) {
                exitGame();
            }
        }

        @Override
        public void onPayCallback(boolean isOk, String orderId) {
            // The order id is sent on both success and failure.
            SdkUnityFunction.CBUnity(SdkUnityFunction.SDKPayResultCallBack, SdkUnityFunction.GenerateString(
                    isOk ? SdkUnityFunction.Success : SdkUnityFunction.Failure, orderId));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState, Activity mainActivity, Context context) {
        // Only stores the activity; the channel is not touched until initSdk.
        this.mainActivity = mainActivity;
    }

    // The lifecycle calls below have nothing to do for this channel.
    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Always passes the activity stored by onCreate, since this interface method receives
        // none.
        channelSDK.onActivityResult(mainActivity, requestCode, resultCode, data);
    }

    @Override
    public void initSdk(Activity mainActivity, Context context) {
        // SDKInit must come first so the callback is stored before SDKInitSuccess runs. Unity is
        // then told success at once, without waiting for any channel result.
        channelSDK.SDKInit(mainActivity, sdkCallback);
        channelSDK.SDKInitSuccess(SdkUnityFunction.Empty);
        SdkUnityFunction.CBUnity(SdkUnityFunction.SdkInitCallBack, SdkUnityFunction.Success);
    }

    @Override
    public void login(Activity mainActivity, Context context, String uid) {
        // Returns at once; the outcome reaches Unity later through onLoginChannelCallback or
        // onLoginFailCallback. The uid argument is not used.
        channelSDK.SDKLogin(mainActivity, sdkCallback);
    }

    @Override
    public void onLoginVerifyed(Activity mainActivity, String accountID) {
    }

    @Override
    public void logout(Activity mainActivity, Context context) {
        // Unity hears of the logout only when the channel calls onLogOutCallback.
        channelSDK.SDKLogout();
    }

    @Override
    public void logoutSuccess() {
    }

    @Override
    public void api(String eventid, String param) {
        // Only two event ids are handled and any other is ignored silently; param is read only for
        // loginFail.
        if ("getOaid".equals(eventid)) {
            channelSDK.SDKGetOaid();
        } else if ("loginFail".equals(eventid)) {
            channelSDK.SDKLoginChannelFail(param);
        }
    }

    @Override
    public String query(String eventid, String param) {
        if ("getOrderExt".equals(eventid)) {
            return channelSDK.SDKGetOrderExt();
        }
        return SdkUnityFunction.Empty;
    }

    /**
     * payInfo is JSON with order_id and 3rdext, a JSON string that holds url_params.
     */
    @Override
    public void payNew(Activity mainActivity, Context context, String payInfo) {
        // A malformed payInfo is only printed and no pay callback fires, so Unity gets no result
        // for that order. Missing keys become empty strings through optString.
        try {
            JSONObject payObj = new JSONObject(payInfo);
            HashMap<String, Object> payMap = new HashMap<>();
            payMap.put("order_id", payObj.optString("order_id"));
            payMap.put("3rdext", payObj.optString("3rdext"));
            channelSDK.SDKPay(mainActivity, payMap, sdkCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void exitGame() {
        mainActivity.finish();
    }

    @Override
    public boolean hasSwitchAccount() {
        return false;
    }

    @Override
    public boolean hasLogout() {
        return true;
    }

    @Override
    public boolean hasExitDialog(Context context) {
        return true;
    }

    @Override
    public void showExitDialog(Context mainActivity) {
        // The context is cast, so passing a Context that is not an Activity throws
        // ClassCastException.
        channelSDK.SDKExit((Activity) mainActivity, sdkCallback);
    }

    @Override
    public void switchAccount(Activity mainActivity, Context context) {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void enterSceneLog(Activity mainActivity, Context context, String roleInfo) {
        // The type string tells the channel which event the role report belongs to; all three log
        // calls share this parsing path.
        uploadRoleInfo("enterScene", mainActivity, roleInfo);
    }

    @Override
    public void roleLvUpgradeLog(Activity mainActivity, Context context, String roleInfo) {
        uploadRoleInfo("levelUp", mainActivity, roleInfo);
    }

    @Override
    public void buyItemLog(String itemInfo) {
    }

    @Override
    public void createRoleLog(Activity mainActivity, Context context, String roleInfo) {
        uploadRoleInfo("createRole", mainActivity, roleInfo);
    }

    /**
     * roleInfo is JSON with serverId, serverName, roleId, roleName, roleLevel and roleCreateTime.
     */
    private void uploadRoleInfo(String type, Activity activity, String roleInfo) {
        // As in payNew, bad JSON is only printed and nothing reaches the channel.
        try {
            JSONObject roleObj = new JSONObject(roleInfo);
            RoleInfo info = new RoleInfo();
            info.setServerId(roleObj.optString("serverId"));
            info.setServerName(roleObj.optString("serverName"));
            info.setRoleId(roleObj.optString("roleId"));
            info.setRoleName(roleObj.optString("roleName"));
            info.setRoleLevel(roleObj.optString("roleLevel"));
            info.setRoleCreateTime(roleObj.optString("roleCreateTime"));
            channelSDK.SDKUploadInfo(type, activity, info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getGameChannelId() {
        // Reads CHANNEL_ID from the YyrhParam.cnf config; the tests show an empty string when the
        // key or the file is missing.
        return RealAssertUtils.getParamCnfValuebyKey(mainActivity, "YyrhParam.cnf", "CHANNEL_ID");
    }

    @Override
    public String getChannelParameter1() {
        return SdkUnityFunction.Empty;
    }

    @Override
    public String getChannelParameter2() {
        return SdkUnityFunction.Empty;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void gotoAppPermissionSettingPanel() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a URI of package: followed by this app's package name, which points the settings
        // screen at this app's own details page.
        intent.setData(Uri.fromParts("package", mainActivity.getPackageName(), null));
        mainActivity.startActivity(intent);
    }

    /**
     * This channel shows no policy of its own, so the player is taken to have agreed.
     */
    @Override
    public void showPrivacyPolicy(Activity mainActivity, IPolicyCallback policyCallback) {
        // The callback runs before this method returns, so the caller must not rely on it running
        // later.
        policyCallback.onAgree();
    }

    @Override
    public boolean hasChannelCenter(Context context) {
        return false;
    }

    @Override
    public void openChannelCenter(Context context) {
    }
}
