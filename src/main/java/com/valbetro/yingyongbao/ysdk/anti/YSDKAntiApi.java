/*
 * Turns an anti-addiction instruction from YSDK into UI. Type 2 shows a non-cancelable alert
 * dialog, type 3 shows a web page in a centered popup window, and any other type is only logged. A
 * shared static flag stops a second dialog or popup from opening while one is showing. The flag is
 * set before showing and cleared when the user taps the dialog button or the popup's close button.
 * Each shown instruction is reported back to YSDK with the current time, right after it is
 * displayed.
 */
package com.valbetro.yingyongbao.ysdk.anti;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.valbetro.yingyongbao.ysdk.utils.ResourceUtil;

public class YSDKAntiApi {

    // 防沉迷弹框的执行状态
    public static boolean mAntiAddictExecuteState = false;

    /**
     * Logs the instruction's message for every type, then acts only on types 2 and 3. A repeated
     * instruction that arrives while the flag is set returns without showing anything or
     * reporting.
     */
    public static void executeInstruction(AntiAddictRet antiAddictRet, Activity activity) {
        // Copied into a final local so the anonymous click listener below can read it after this
        // method has returned.
        final int modal = antiAddictRet.modal;
        Log.d("YSDK_AntiAddiction", antiAddictRet.msg);
        switch (antiAddictRet.type) {
            case 2:
                // 如果正在执行防沉迷指令弹框，则不继续执行防沉迷指令
                if (mAntiAddictExecuteState) {
                    return;
                }
                // 改变执行状态
                changeExecuteState(true);
                final AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                dialog.setTitle(antiAddictRet.title);
                dialog.setMessage(antiAddictRet.content);
                dialog.setPositiveButton("知道了", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // modal 为 1 时退出游戏
                        if (modal == 1) {
                            YSDKApi.logout();
                            System.exit(0);
                        }
                        changeExecuteState(false);
                    }

                });
                // Without this, the back key could close the dialog without the button handler
                // running, and the flag would stay set and block every later instruction.
                dialog.setCancelable(false);
                dialog.show();
                // 指令执行上报
                YSDKApi.reportAntiAddictExecute(antiAddictRet, System.currentTimeMillis());
                break;
            case 3:
                // 如果正在执行防沉迷指令弹框，则不继续执行防沉迷指令
                if (mAntiAddictExecuteState) {
                    return;
                }
                // 改变执行状态
                changeExecuteState(true);
                // The layout and view ids are looked up by name at runtime, so these names must
                // exist in the host app's resources.
                View view = View.inflate(activity, ResourceUtil.getLayoutId(activity, "ysdk_pop_window_web_layout"), null);
                WebView webView = view.findViewById(ResourceUtil.getId(activity, "pop_window_webview"));
                Button closeBt = view.findViewById(ResourceUtil.getId(activity, "pop_window_close"));
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new WebViewClient());
                webView.loadUrl(antiAddictRet.url);
                // Fixed size of 1000 by 1000 pixels, whatever the screen size.
                final PopupWindow popupWindow = new PopupWindow(view, 1000, 1000);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(false);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());

                closeBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        changeExecuteState(false);
                    }
                });
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                // 指令执行上报
                YSDKApi.reportAntiAddictExecute(antiAddictRet, System.currentTimeMillis());
                break;
        }

    }

    /**
     * The only writer in this class, used by both instruction types and both close handlers.
     */
    private static void changeExecuteState(boolean state) {
        mAntiAddictExecuteState = state;
    }

}
