// Stand-in for Tencent YSDK (sign-in, Midas billing and anti-addiction service): a wake-up from another app.
package com.tencent.ysdk.module.user;

public class WakeupRet {
}
