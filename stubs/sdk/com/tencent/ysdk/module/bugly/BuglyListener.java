/* Stand-in for the YSDK (QQ / WeChat sign-in and billing), which is not to be had here: see README.md. */
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {
    String OnCrashExtMessageNotify();

    byte[] OnCrashExtDataNotify();
}
