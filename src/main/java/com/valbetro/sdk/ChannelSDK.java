/*
 * Adapts the shared BaseSDK channel lifecycle to YSDK. Each SDK* override calls the base
 * implementation and then drives YSDK, either directly or through the YsdkOperation singleton.
 * Init reads the sandbox flag from an asset config, and init success starts YSDK. Login results
 * flow from YsdkOperation into verifyLoginInfo, which packs the credentials as JSON for the
 * channel callback and records which login platform was used. SDKGetOrderExt reuses that platform
 * field, so order parameters depend on a login verified earlier in the process. Payment, logout,
 * OAID lookup, activity results and exit confirmation are forwarded the same way, with outcomes
 * reported through getSdkCallback().
 */
package com.valbetro.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.yyrh.constant.RoleInfo;
import com.valbetro.base.BaseSDK;
import com.valbetro.base.ChannelSdkCallback;
import com.valbetro.yingyongbao.ysdk.YsdkOperation;
import com.valbetro.yingyongbao.ysdk.login.YsdkLoginCallBack;
import com.valbetro.yingyongbao.ysdk.payment.YsdkPaymentCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelSDK extends BaseSDK {
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static ChannelSDK _instance = null;

    /**
     * Empty when the config file or key is missing, because the reader returns an empty string in
     * those cases.
     */
    private String isSandBox; // 配置文件中的 IS_SAND_BOX 参数
    /**
     * Set only by verifyLoginInfo and read by SDKGetOrderExt; it stays null until a login has been
     * verified.
     */
    private String platform; // 登录平台: weixin / qq / phone

    private ChannelSDK() {
    }

    public static ChannelSDK getInstance() {
        if (_instance == null) {
            // The instance is checked again inside the lock, so a thread that waited on the lock
            // does not create a second instance.
            synchronized (ChannelSDK.class) {
                if (_instance == null) {
                    _instance = new ChannelSDK();
                }
            }
        }
        return _instance;
    }

    @Override
    public void SDKInit(Activity activity, final ChannelSdkCallback callback) {
        super.SDKInit(activity, callback);

        // The value is everything after '=' on the first line of YyrhParam.cnf that contains
        // IS_SAND_BOX; for example, IS_SAND_BOX=1 gives "1". It is sent as is_sand_box in both the
        // login and the order data.
        isSandBox = RealAssertUtils.getParamCnfValuebyKey(getActivity(), "YyrhParam.cnf", "IS_SAND_BOX");
    }

    @Override
    public void SDKInitSuccess(String initSuccessParam) {
        super.SDKInitSuccess(initSuccessParam);

        // YSDK is started only after the base init succeeds. This must happen before SDKLogin,
        // because YsdkOperation builds the login callback here and login hands that callback to
        // YSDK.
        YsdkOperation.getInstance().ysdkInit(getActivity());
    }

    @Override
    public void SDKLogin(final Activity activity, ChannelSdkCallback callback) {
        super.SDKLogin(activity, callback);

        // Only a successful login moves on to verification. Failed or cancelled logins pass their
        // message to the channel callback.
        YsdkOperation.getInstance().login(activity, new YsdkLoginCallBack() {
            @Override
            public void onLoginFinished(boolean isOk, String msg, UserLoginRet ret) {
                if (isOk) {
                    verifyLoginInfo(activity, ret);
                } else {
                    getSdkCallback().onLoginFailCallback(msg);
                }
            }
        });
    }

    /**
     * Turns a successful YSDK login into the JSON the channel callback expects. Platform code 1
     * selects "qq" and code 9 selects "phone", and both replace usertoken with the pay token; any
     * other code keeps "weixin" and the access token. For example, ret.platform 9 sends platform
     * "phone" with usertoken set to the pay token, while openkey is still the access token.
     */
    void verifyLoginInfo(Activity activity, UserLoginRet ret) {
        String openid = ret.open_id; // 用户ID
        String openkey = ret.getAccessToken();
        String pf = ret.pf; // pf 平台信息
        String pfkey = ret.pf_key; // pfKey

        String usertoken = ret.getAccessToken(); // 访问校验登录态access_token。
        String refreshToken = ret.getRefreshToken(); // 刷新token
        platform = "weixin"; // 微信
        String userip = RealAssertUtils.getUserIp();
        String autoLogin = "1";
        // QQ 和手机号登录时 usertoken 使用支付 token
        if (ret.platform == 1) {//qq
            usertoken = ret.getPayToken();
            platform = "qq";
        }
        if (ret.platform == 9) {//手机号
            usertoken = ret.getPayToken();
            platform = "phone";
        }
        JSONObject object = new JSONObject();
        try {
            object.put("openid", openid);
            object.put("openkey", openkey);
            object.put("userip", userip);
            object.put("platform", platform);
            object.put("pf", pf);
            object.put("pfkey", pfkey);
            // The zone is fixed at "1" for every login.
            object.put("zoneid", "1");
            object.put("usertoken", usertoken);
            object.put("is_sand_box", isSandBox);
            object.put("autoLogin", autoLogin);
            object.put("refreshToken", refreshToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The credentials are handed on before the anti-addiction start notice is sent to YSDK.
        getSdkCallback().onLoginChannelCallback(object.toString());

        // 登录后通知防沉迷游戏开始
        YSDKApi.setAntiAddictGameStart();
    }

    /**
     * 获取 openid, pf, pfkey, zoneid 等订单参数
     *
     * @return openid, pf, pfkey, zoneid 等订单参数
     */
    @Override
    public String SDKGetOrderExt() {
        // Reads the stored YSDK login record and relies on platform having been set by
        // verifyLoginInfo. The openkey is the pay token only for "qq", so "phone" and "weixin"
        // both use the access token here.
        UserLoginRet loginRet = YSDKApi.getLoginRecord();
        JSONObject object = new JSONObject();
        try {
            object.put("openid", loginRet.open_id);
            if (platform.equals("qq")) {
                object.put("openkey", loginRet.getPayToken());
            } else {
                object.put("openkey", loginRet.getAccessToken());
            }
            object.put("pf", loginRet.pf);
            object.put("pfkey", loginRet.pf_key);
            object.put("zoneId", "1");
            object.put("platform", platform);
            object.put("is_sand_box", isSandBox);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public void SDKUploadInfo(String type, Activity activity, RoleInfo roleInfo) {
        super.SDKUploadInfo(type, activity, roleInfo);
        // Role create time and level must be numeric strings. Otherwise Long.parseLong throws
        // NumberFormatException out of this method before anything is reported to YSDK.
        long roleCreateTimeL = Long.parseLong(roleInfo.getRoleCreateTime());
        long roleLevelL = Long.parseLong(roleInfo.getRoleLevel());

        // 上报角色信息给应用宝
        YSDKApi.reportGameRoleInfo(roleInfo.getServerId(), roleInfo.getServerName(), roleInfo.getRoleId(), roleInfo.getRoleName(), roleCreateTimeL, roleLevelL, -1, null);
    }

    @Override
    public void SDKPay(Activity activity, HashMap<String, Object> paramHashMap, ChannelSdkCallback callback) {
        super.SDKPay(activity, paramHashMap, callback);
        // order_id and 3rdext are cast to String, so a value of another type in the map throws
        // ClassCastException.
        String orderId = (String) paramHashMap.get("order_id");
        String extStr = (String) paramHashMap.get("3rdext");
        String urlParams = "";
        try {
            // optString yields an empty string when url_params is absent; for example, a 3rdext of
            // {} leads to the early return below.
            JSONObject extObj = new JSONObject(extStr);
            urlParams = extObj.optString("url_params");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Without url_params the payment is abandoned, and no pay callback is made.
        if (TextUtils.isEmpty(urlParams)) {
            Log.i("YSDK Midas", "url_params is null");
            return;
        }

        // 调用充值，结果在回调中返回
        YsdkOperation.getInstance().pay(urlParams, orderId, new YsdkPaymentCallback() {
            @Override
            public void onPaymentCallback(boolean isOk, PayRet ret) {
                // Only the success flag and this order id are reported; the PayRet details are
                // dropped.
                getSdkCallback().onPayCallback(isOk, orderId);
            }
        });
    }

    @Override
    public void SDKLogout() {
        super.SDKLogout();

        YSDKApi.logout();

        // The game is told of the logout after YSDK has logged out. YsdkOperation also reaches
        // this method when the account is kicked out.
        getSdkCallback().onLogOutCallback("game logout");
    }

    @Override
    public void SDKLoginChannelFail(String loginFailParam) {
        super.SDKLoginChannelFail(loginFailParam);
        // Ends the YSDK session when the channel step rejects a login.
        YSDKApi.logout();
    }

    @Override
    public void SDKGetOaid() {
        MsaDeviceIdsHandler deviceIdsHandler = new MsaDeviceIdsHandler();
        deviceIdsHandler.getOaid(getActivity(), new MsaDeviceIdsHandler.IMsaDeviceIdsCallback() {
            @Override
            public void onIdsRead(boolean isSupport, String oaid) {
                // The support flag and the OAID are passed through unchanged.
                getSdkCallback().onGetOaidCallback(isSupport, oaid);
            }
        });
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);

        // Result codes and intent are handed on to YSDK through YsdkOperation.
        YsdkOperation.getInstance().ysdkOnActivityResult(getActivity(), requestCode, resultCode, data);
    }

    @Override
    public void SDKExit(final Activity activity, ChannelSdkCallback sdkCallback) {

        // Cancelling only closes the dialog. Confirming ends the anti-addiction session and
        // reports the exit through getSdkCallback().
        new AlertDialog.Builder(activity).setTitle("提 示").setMessage("是 否 确 认 退 出 游 戏？")
                .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 游戏退出时通知防沉迷游戏结束
                YSDKApi.setAntiAddictGameEnd();
                getSdkCallback().onExiGameCallback(true, "Exit game.");
            }
        }).setNegativeButton("取 消", null).show();
    }

}
