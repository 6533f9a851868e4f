/*
 * Callback contract that reports an integer result code with a text description.
 */
package com.valbetro.yingyongbao.ysdk;

public interface ICallback {
    void onResult(int message, String des);
}
