/*
 * Callback receiving whether a payment succeeded and YSDK's pay result.
 */
package com.valbetro.yingyongbao.ysdk.payment;

import com.tencent.ysdk.module.pay.PayRet;

public interface YsdkPaymentCallback {
    void onPaymentCallback(boolean success, PayRet ret);
}
