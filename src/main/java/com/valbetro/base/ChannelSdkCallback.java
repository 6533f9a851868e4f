/*
 * Each method carries one result kind; SdkManager forwards all of them to Unity except exit, which
 * finishes the activity when confirmed.
 */
package com.valbetro.base;

/**
 * Results that a channel SDK hands back to the game.
 */
public interface ChannelSdkCallback {
    void onLoginChannelCallback(String loginInfo);

    void onLoginFailCallback(String msg);

    void onLogOutCallback(String msg);

    void onGetOaidCallback(boolean isSupport, String oaid);

    void onExiGameCallback(boolean isExit, String msg);

    void onPayCallback(boolean isOk, String orderId);
}
