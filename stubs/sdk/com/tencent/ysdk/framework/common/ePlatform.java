/* Stand-in for the YSDK (QQ / WeChat sign-in and billing), which is not to be had here: see README.md. */
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    QQ(1, "com.tencent.mobileqq"),
    WX(2, "com.tencent.mm");

    /** The number UserLoginRet.platform and getLoginRecord give for this platform. */
    public final int val;
    /** The platform's app, which isPlatformInstalled looks for. */
    public final String packageName;

    ePlatform(int val, String packageName) {
        this.val = val;
        this.packageName = packageName;
    }
}
