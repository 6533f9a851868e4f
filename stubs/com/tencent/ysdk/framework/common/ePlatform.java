// Stand-in for Tencent YSDK (sign-in, Midas billing and anti-addiction service): the login platforms.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    QQ(1), WX(2), Phone(9);

    public final int val;

    ePlatform(int val) {
        this.val = val;
    }
}
