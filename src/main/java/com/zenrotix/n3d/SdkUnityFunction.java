/*
 * Sends results from native code back to Unity. It holds Unity callback method names and result
 * strings, builds message payloads, and delivers them with UnitySendMessage to the GameObject
 * named "App". GenerateString joins values with a control-character separator using one shared
 * static builder. EncodeJson and GenerateJson build flat JSON objects with string values by plain
 * concatenation, without escaping quotes.
 */
package com.zenrotix.n3d;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

public class SdkUnityFunction {

    //region Fields

    public static final String SdkInitCallBack = "InitSdkCallBack";
    public static final String LoginSdkCallBack = "LoginSdkCallBack";
    public static final String LogoutSdkCallBack = "LogoutSdkCallBack";
    public static final String ApiResultCallBack = "APICallback";
    public static final String SDKPayResultCallBack = "SDKPayResultCallBack";

    public static final String ConfigurationChanged = "ConfigurationChanged";
    public static final String GetScreenBrightnessCallBack = "GetScreenBrightnessCallBack";
    public static final String DownloadFileCallBack = "DownloadFileCallBack";
    public static final String DownloadFileProgressCallBack = "DownloadFileProgressCallBack";

    /**
     * 与渠道有关的Sdk功能成功回调
     */
    public static final String SdkEitSuccessCallBack = "SdkEitSuccessCallBack";
    /**
     * 与渠道实名信息有关的Sdk功能回调
     */
    public static final String API_SdkRealNameInfo = "SdkRealNameInfo";

    /**
     * api event track
     */
    public static final String API_TrackEvent = "trackEvent";

    /**
     * api param
     */
    public static final String API_KEY = "key";


    /**
     * Delimiter that GenerateString puts between fields; it is the control character with code 1.
     */
    public static final String Seperator = "\1";
    public static final String Empty = "";
    public static final String Success = "success";
    public static final String Failure = "failure";
    //endregion

    //region Private Fields

    private static final String SDK_ROOT = "App";
    /**
     * Reused by every GenerateString call instead of a new builder per call, and cleared at the
     * start of each call.
     */
    private static StringBuilder _sb = new StringBuilder();

    //endregion

    //region Generate String

    public static String GenerateString(String... strings) {
        // Drops whatever the previous call left in the shared builder.
        _sb.delete(0, _sb.length());
        for (int i = 0; i < strings.length; i++) {
            _sb.append(strings[i]);
            // The separator goes only between fields, so ("a", "b", "c") gives a, separator, b,
            // separator, c, and no arguments give an empty string.
            if (i != strings.length - 1) {
                _sb.append(Seperator);
            }
        }
        return _sb.toString();
    }

    //endregion

    public static void CBUnity(String method, String params) {
        // The method argument names the receiving method on the "App" object, usually one of the
        // constants above.
        UnityPlayer.UnitySendMessage(SDK_ROOT, method, params);
    }

    //region Generate String (Json)

    public static String EncodeJson(ArrayList<String[]> payinfos) {
        // Each array contributes its element 0 as key and element 1 as value, so
        // [["id","7"],["price","6"]] gives {"id":"7","price":"6"}; any further elements are
        // ignored.
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        for (int i = 0; i < payinfos.size(); i++) {
            String[] payinfo = payinfos.get(i);
            sb.append("\"");
            sb.append(payinfo[0]);
            sb.append("\":");
            sb.append("\"");
            sb.append(payinfo[1]);
            sb.append("\"");
            // A comma goes after every pair except the last; an empty list gives {}.
            if (i != payinfos.size() - 1) {
                sb.append(",");
            }
        }
        sb.append("}");
        return sb.toString();
    }

    // 参数按 key, value 交替排列
    public static String GenerateJson(String... strings) {
        // Arguments alternate key, value: ("code", "0", "msg", "ok") gives
        // {"code":"0","msg":"ok"}.
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        for (int i = 0; i < strings.length; i++) {
            sb.append("\"");
            sb.append(strings[i]);
            // Even positions are keys and are closed with a quote and colon; odd positions are
            // values, closed with a quote and followed by a comma unless last.
            if (i % 2 == 0) {
                sb.append("\":");
            } else {
                sb.append("\"");
                if (i != strings.length - 1) {
                    sb.append(",");
                }
            }
        }
        sb.append("}");
        return sb.toString();
    }

    //endregion
}
