// Stand-in for Tencent YSDK (sign-in, Midas billing and anti-addiction service): the game hands YSDK its screenshots.
package com.tencent.ysdk.module.share.impl;

import android.graphics.Bitmap;

public interface IScreenImageCapturer {
    Bitmap caputureImage();
}
