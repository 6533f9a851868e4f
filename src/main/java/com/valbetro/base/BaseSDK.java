/*
 * Defines the hooks that a channel implementation fills in for the game's init, login, pay, role
 * report, logout and exit calls. The default bodies only store the activity and callback they are
 * given, so a subclass can read them back through the getters when a later channel event needs
 * them. Order ext, OAID and exit have no default, so every concrete subclass must supply them.
 */
package com.valbetro.base;

import android.app.Activity;
import android.content.Intent;

import com.yyrh.constant.RoleInfo;

import java.util.HashMap;

/**
 * Base of every channel SDK. It keeps the activity and the callback of the latest call; the hooks
 * do nothing unless a channel overrides them.
 */
public abstract class BaseSDK {
    private Activity activity;
    private ChannelSdkCallback sdkCallback;

    public void SDKInit(Activity activity, ChannelSdkCallback callback) {
        this.activity = activity;
        this.sdkCallback = callback;
    }

    public void SDKInitSuccess(String initSuccessParam) {
    }

    public void SDKLogin(Activity activity, ChannelSdkCallback callback) {
        this.activity = activity;
        this.sdkCallback = callback;
    }

    public void SDKPay(Activity activity, HashMap<String, Object> paramHashMap, ChannelSdkCallback callback) {
        this.activity = activity;
        this.sdkCallback = callback;
    }

    /**
     * Only the activity is replaced here; getSdkCallback keeps returning whatever the last init,
     * login or pay stored.
     */
    public void SDKUploadInfo(String type, Activity activity, RoleInfo roleInfo) {
        this.activity = activity;
    }

    public void SDKLogout() {
    }

    public void SDKLoginChannelFail(String loginFailParam) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public abstract String SDKGetOrderExt();

    public abstract void SDKGetOaid();

    public abstract void SDKExit(Activity activity, ChannelSdkCallback sdkCallback);

    public Activity getActivity() {
        return activity;
    }

    public ChannelSdkCallback getSdkCallback() {
        return sdkCallback;
    }
}
