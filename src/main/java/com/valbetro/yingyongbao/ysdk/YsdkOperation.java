/*
 * Wraps YSDK behind a lazily created singleton that holds login state between calls. ysdkInit must
 * run first. It starts YSDK, builds the login callback that login() later hands to loginWithUi,
 * and registers user, crash-report, screen-capture and anti-addiction listeners, setting the last
 * three twice. login() stores the caller's callback and opens the login UI. A result reaches that
 * callback either through the success hook or through the user listener's flag mapping. pay() buys
 * goods and reduces the payment result to a success flag, while logout and activity results pass
 * straight to YSDKApi.
 */
package com.valbetro.yingyongbao.ysdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.framework.login.IYsdkLoginController;
import com.tencent.ysdk.framework.login.SimpleYsdkLoginCallback;
import com.tencent.ysdk.framework.login.YsdkLoginConfig;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;
import com.valbetro.sdk.ChannelSDK;
import com.valbetro.yingyongbao.ysdk.anti.YSDKAntiApi;
import com.valbetro.yingyongbao.ysdk.login.YsdkLoginCallBack;
import com.valbetro.yingyongbao.ysdk.payment.YsdkPaymentCallback;

import java.io.File;
import java.io.FileOutputStream;

public class YsdkOperation {

    /**
     * Created on the first getInstance call, without locking.
     */
    private static YsdkOperation instance;

    /**
     * Built in ysdkInit and passed to YSDK by login, so it is still null if login runs before
     * ysdkInit.
     */
    private SimpleYsdkLoginCallback simpleYsdkLoginCallback;

    /**
     * Holds the callback from the most recent login call; both the success hook and the user
     * listener report to it.
     */
    private YsdkLoginCallBack loginCallBack;

    /**
     * Becomes true on the first login call and is not reset anywhere in this class, so success
     * hooks that arrive before then are ignored.
     */
    boolean isCanLogin = false;

    //单例模式
    public static YsdkOperation getInstance() {
        if (instance == null) {
            instance = new YsdkOperation();
        }
        return instance;
    }


    public void ysdkInit(final Activity activity) {
        // YSDK is initialised before any listener is set.
        YSDKApi.init();

        // Kept in a field because login, not init, starts the login UI with this callback.
        simpleYsdkLoginCallback = new SimpleYsdkLoginCallback() {

            @Override
            public void onYsdkLoginSuccess(UserLoginRet userLoginRet, IYsdkLoginController iYsdkLoginController) {
                // A success that arrives before login() has been called is dropped. Otherwise the
                // login record is stored, the controller is told the game accepted the login, and
                // the caller gets a success result.
                if (isCanLogin) {
                    YSDKApi.getLoginRecord(userLoginRet);
                    iYsdkLoginController.onGameLoginSuccess();
                    loginCallBack.onLoginFinished(true, "登录成功", userLoginRet);
                }
            }

            @Override
            public boolean onYsdkLoginFail(UserLoginRet userLoginRet) {
                // Failures keep the library's default handling and are not forwarded from here;
                // the user listener below reports them by flag.
                return super.onYsdkLoginFail(userLoginRet);
            }

            @Override
            public void onYsdkLoginKickOut(UserLoginRet userLoginRet) {
                // 账号被踢下线时登出
                ChannelSDK.getInstance().SDKLogout();
            }

        };

        // Reports login results by flag, including the failures the success hook never forwards.
        YSDKApi.setUserListener(new UserListener() {
            @Override
            public void OnLoginNotify(UserLoginRet userLoginRet) {
                // Notifications that arrive before any login call have no callback to go to and
                // are dropped.
                if (loginCallBack == null) {
                    return;
                }
                // Flag 0 is success, and each known flag maps to its own failure message. Any
                // other value, for example 3000, gets the generic re-authorise message; flag 1004,
                // for instance, gives the caller false with the QQ-not-installed text.
                int flag = userLoginRet.flag;
                switch (flag) {
                case 0:
                    // 登录成功
                    YSDKApi.getLoginRecord(userLoginRet);
                    loginCallBack.onLoginFinished(true, "登录成功", userLoginRet);
                    break;
                case 1001:
                    loginCallBack.onLoginFinished(false, "QQ用户取消登录", userLoginRet);
                    break;
                case 1004:
                    loginCallBack.onLoginFinished(false, "未安装QQ", userLoginRet);
                    break;
                case 2000:
                    loginCallBack.onLoginFinished(false, "未安装微信", userLoginRet);
                    break;
                case 2002:
                    loginCallBack.onLoginFinished(false, "微信用户取消登录", userLoginRet);
                    break;
                case 3103:
                    loginCallBack.onLoginFinished(false, "你的账号没有完成实名认证，请完成实名认证后重试", userLoginRet);
                    break;
                default:
                    loginCallBack.onLoginFinished(false, "请重新授权登录", userLoginRet);
                    break;
                }
            }

            @Override
            public void OnRelationNotify(UserRelationRet userRelationRet) {
            }

            @Override
            public void OnWakeupNotify(WakeupRet wakeupRet) {
            }
        });

        // Crash reports get no extra message and empty extra data.
        YSDKApi.setBuglyListener(new BuglyListener() {
            @Override
            public String OnCrashExtMessageNotify() {
                return null;
            }

            @Override
            public byte[] OnCrashExtDataNotify() {
                return new byte[0];
            }
        });

        YSDKApi.setScreenCapturer(new IScreenImageCapturer() {


            @Override
            public Bitmap caputureImage() {
                // 获取当前屏幕截图
                // Captures the decor view through its drawing cache each time. The same bitmap is
                // returned whether or not the file write succeeds.
                View view = activity.getWindow().getDecorView();
                // The drawing cache is enabled and rebuilt so that getDrawingCache returns the
                // current contents of the decor view.
                view.setDrawingCacheEnabled(true);
                view.buildDrawingCache();
                Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
                if (bitmap != null) {
                    try {
                        // 获取内置SD卡路径
                        String sdCardPath = Environment
                                .getExternalStorageDirectory().getPath();
                        // 图片文件路径
                        String filePath = sdCardPath + File.separator + "screenshot.png";
                        // The same screenshot.png file is overwritten on each capture, and any
                        // exception while writing is swallowed.
                        File file = new File(filePath);
                        try (FileOutputStream os = new FileOutputStream(file)) {
                            // 压缩成png格式，质量100
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                            os.flush();
                        }
                    } catch (Exception e) {
                    }
                }
                return bitmap;
            }
        });

        // 防沉迷：以下 ruleFamily 不执行指令，其余交给 YSDKAntiApi 处理
        YSDKApi.setAntiAddictListener(new AntiAddictListener() {
            @Override
            public void onTimeLimitNotify(AntiAddictRet antiAddictRet) {
                // Every notice is logged first; when ret is non-zero, nothing else happens.
                Log.d("YSDK_AntiAddiction:", antiAddictRet.msg + "---onTimeLimitNotify");
                if (antiAddictRet.ret == 0) {
                    // The five listed families return early without action. Every other family is
                    // passed, together with the activity given to ysdkInit, to
                    // YSDKAntiApi.executeInstruction.
                    switch (antiAddictRet.ruleFamily) {
                    case "xg_holiday_tip":
                        return;
                    case "xg_work_noplay":
                        return;
                    case "xg_alltime_noplaytime":
                        return;
                    case "xg_work_tip":
                        return;
                    case "xg_holiday_noplay":
                        return;
                    default:
                        YSDKAntiApi.executeInstruction(antiAddictRet, activity);
                        break;
                    }
                }
            }

            @Override
            public void onLoginLimitNotify(AntiAddictRet antiAddictRet) {
                // Login-limit notices are handled the same way as the time-limit notices above.
                Log.d("YSDK_AntiAddiction:", antiAddictRet.msg + "---onLoginLimitNotify");
                if (antiAddictRet.ret == 0) {
                    switch (antiAddictRet.ruleFamily) {
                    case "xg_holiday_tip":
                        return;
                    case "xg_work_noplay":
                        return;
                    case "xg_alltime_noplaytime":
                        return;
                    case "xg_work_tip":
                        return;
                    case "xg_holiday_noplay":
                        return;
                    default:
                        YSDKAntiApi.executeInstruction(antiAddictRet, activity);
                        break;
                    }
                }
            }
        });

        //防沉迷实名认证注册界面关闭
        YSDKApi.setAntiRegisterWindowCloseListener(new AntiRegisterWindowCloseListener() {
            @Override
            public void onWindowClose() {
            }
        });

        // 以下监听再次注册，会替换上面已设置的监听
        YSDKApi.setBuglyListener(new BuglyListener() {
            @Override
            public String OnCrashExtMessageNotify() {
                return null;
            }

            @Override
            public byte[] OnCrashExtDataNotify() {
                return new byte[0];
            }
        });

        // Captures and saves the screenshot the same way as the capturer above.
        YSDKApi.setScreenCapturer(new IScreenImageCapturer() {


            @Override
            public Bitmap caputureImage() {
                // 获取当前屏幕截图
                View view = activity.getWindow().getDecorView();
                view.setDrawingCacheEnabled(true);
                view.buildDrawingCache();
                Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
                if (bitmap != null) {
                    try {
                        // 获取内置SD卡路径
                        String sdCardPath = Environment
                                .getExternalStorageDirectory().getPath();
                        // 图片文件路径
                        String filePath = sdCardPath + File.separator + "screenshot.png";
                        File file = new File(filePath);
                        try (FileOutputStream os = new FileOutputStream(file)) {
                            // 压缩成png格式，质量100
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                            os.flush();
                        }
                    } catch (Exception e) {
                    }
                }
                return bitmap;
            }
        });

        // 防沉迷：ret 为 0 时所有 ruleFamily 都交给 YSDKAntiApi 处理
        YSDKApi.setAntiAddictListener(new AntiAddictListener() {
            @Override
            public void onTimeLimitNotify(AntiAddictRet antiAddictRet) {
                // Unlike the listener above, notices are not logged, and a non-zero ret is ignored
                // silently.
                if (antiAddictRet.ret == 0) {
                    switch (antiAddictRet.ruleFamily) {
                    case "xg_holiday_tip":
                        break;
                    case "xg_work_noplay":
                        break;
                    case "xg_alltime_noplaytime":
                        break;
                    case "xg_work_tip":
                        break;
                    case "xg_holiday_noplay":
                        break;
                    default:
                        break;
                    }
                    YSDKAntiApi.executeInstruction(antiAddictRet, activity);
                }
            }

            @Override
            public void onLoginLimitNotify(AntiAddictRet antiAddictRet) {
                // Login-limit notices are handled exactly as the time-limit notices above.
                if (antiAddictRet.ret == 0) {
                    switch (antiAddictRet.ruleFamily) {
                    case "xg_holiday_tip":
                        break;
                    case "xg_work_noplay":
                        break;
                    case "xg_alltime_noplaytime":
                        break;
                    case "xg_work_tip":
                        break;
                    case "xg_holiday_noplay":
                        break;
                    default:
                        break;
                    }
                    YSDKAntiApi.executeInstruction(antiAddictRet, activity);
                }
            }
        });

    }

    //登录
    public void login(Activity activity, YsdkLoginCallBack loginCallBack) {

        // The callback and the gate are set before loginWithUi, so a result that arrives during
        // the call already has a target.
        this.loginCallBack = loginCallBack;
        isCanLogin = true;
        // The login UI offers QQ, WX and Phone, enables auto-login, shows a close button and shows
        // coupons in the calling activity's class. Failure toasts are hidden; failures reach the
        // caller through the user listener instead.
        YSDKApi.loginWithUi(new YsdkLoginConfig.Builder()
                .configCouponViewShownInActivityClassName(activity.getClass().getName()) //游戏activity
                .configYsdkAutoLogin(true) //开启自动登录

                .configLoginPlatform(ePlatform.QQ, ePlatform.WX, ePlatform.Phone)

                .configShowLoginFailToast(false)//不显示登录失败提示
                .configShowCloseButton(true)//登录界面显示关闭按钮
                .create(), simpleYsdkLoginCallback);
    }

    //登出
    public void logout() {
        // Calls YSDK directly; unlike ChannelSDK.SDKLogout, it sends no channel notification.
        YSDKApi.logout();
    }

    /**
     * 调用充值，结果通过 callback 返回。
     */
    public void pay(String urlParams, String mpOrderNo, YsdkPaymentCallback callback) {
        // Each call's listener reports only to that call's callback. For example, ret 0 with
        // payState 0 gives true, while ret 0 with payState 1, or any non-zero ret, gives false.
        YSDKApi.buyGoods("1", urlParams, null, mpOrderNo, new PayListener() {
            @Override
            public void OnPayNotify(PayRet ret) {
                // A non-zero ret is a failure. When ret is 0, only payState 0 counts as success.
                if (ret.ret == 0) {
                    if (ret.payState != 0) {
                        callback.onPaymentCallback(false, ret);
                    } else {
                        callback.onPaymentCallback(true, ret);
                    }
                } else {
                    callback.onPaymentCallback(false, ret);
                }
            }
        });
    }

    /**
     * 将 onActivityResult 转交给 YSDK 处理
     *
     * @param requestCode  int requestCode
     * @param resultCode   int resultCode
     * @param intent Intent
     */
    public void ysdkOnActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        // The result codes and the intent go to YSDK unchanged.
        YSDKApi.onActivityResult(requestCode, resultCode, intent);
    }
}
