/*
 * Contract that a channel SDK integration implements. The main activity forwards its lifecycle
 * events, key presses, permission results and activity results through it. It also covers login,
 * logout, payment, account switching, exit handling, role and purchase logging, privacy policy
 * display and channel queries. Capability checks (hasSwitchAccount, hasLogout, hasExitDialog,
 * hasChannelCenter) sit beside the matching actions.
 */
package com.zenrotix.n3d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

public interface ISdkManager {
    /**
     * Receives the saved state together with the activity and context that most other methods also
     * take.
     */
    void onCreate(Bundle savedInstanceState, Activity mainActivity, Context context);

    void onWindowAttributesChanged(WindowManager.LayoutParams params);

    void onWindowFocusChanged(boolean hasFocus);

    void onStop();

    void onDestroy();

    void onPause();

    void onStart();

    void onRestart();

    void onResume();

    void onNewIntent(Intent intent);

    void onConfigurationChanged(Configuration newConfig);

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void initSdk(Activity mainActivity, Context context);

    void login(Activity mainActivity, Context context, String uid);

    void onLoginVerifyed(Activity mainActivity, String accountID);

    void logout(Activity mainActivity, Context context);

    void logoutSuccess();

    /**
     * Fire-and-forget call identified by an event id; unlike query it returns nothing directly.
     */
    void api(String eventid, String param);

    /**
     * Same event id and parameter form as api, but returns its answer as a string.
     */
    String query(String eventid, String param);

    void payNew(Activity mainActivity, Context context, String payInfo);

    void exitGame();

    boolean hasSwitchAccount();

    boolean hasLogout();

    boolean hasExitDialog(Context context);

    /**
     * Takes a plain Context even though its parameter is named mainActivity.
     */
    void showExitDialog(Context mainActivity);

    void switchAccount(Activity mainActivity, Context context);

    void onBackPressed();

    void enterSceneLog(Activity mainActivity, Context context, String roleInfo);

    void roleLvUpgradeLog(Activity mainActivity, Context context, String roleInfo);

    void buyItemLog(String itemInfo);

    void createRoleLog(Activity mainActivity, Context context, String roleInfo);

    String getGameChannelId();

    String getChannelParameter1();
    String getChannelParameter2();

    boolean onKeyDown(int keyCode, KeyEvent event);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    // 打开应用权限设置系统界面
    void gotoAppPermissionSettingPanel();

    /**
     * The outcome is delivered through the given IPolicyCallback instead of a return value.
     */
    void showPrivacyPolicy(Activity mainActivity, IPolicyCallback policyCallback);

    /**
     * 判断渠道支持打开渠道中心
     */
    boolean hasChannelCenter(Context context);

    /**
     * 打开渠道中心
     */
    void openChannelCenter(Context context);
}
