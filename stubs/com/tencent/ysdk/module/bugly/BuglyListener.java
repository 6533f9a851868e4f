// Stand-in for Tencent YSDK (sign-in, Midas billing and anti-addiction service): extra data for crash reports.
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {
    String OnCrashExtMessageNotify();

    byte[] OnCrashExtDataNotify();
}
