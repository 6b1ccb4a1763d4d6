/*
 * Stand-in for the YSDK (QQ / WeChat sign-in and billing), which is not to be had here: see README.md.
 * login signs a player of the platform in at once, one open id a platform for the process; recharge
 * answers unpaid unless a test set paid.
 */
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

public class YSDKApi {
    private static Activity activity;
    private static UserListener userListener;
    private static UserLoginRet record;
    private static final Map<ePlatform, String> openIds = new EnumMap<>(ePlatform.class);

    /** Set by a test only: the access token of the next login (null: a new one). */
    public static String nextAccessToken;
    /** Set by a test only: recharge reports the payment as made. */
    public static boolean paid;

    public static void onCreate(Activity act) {
        activity = act;
    }

    public static void handleIntent(Intent intent) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void onRestart(Activity act) {
    }

    public static void onResume(Activity act) {
    }

    public static void onPause(Activity act) {
    }

    public static void onStop(Activity act) {
    }

    public static void onDestroy(Activity act) {
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void setBuglyListener(BuglyListener listener) {
    }

    public static boolean isPlatformInstalled(ePlatform platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Signs the player in and tells the user listener (flag 0) on the main thread. */
    public static void login(ePlatform platform) {
        UserLoginRet ret = new UserLoginRet();
        ret.platform = platform.val;
        ret.open_id = openIds.computeIfAbsent(platform, p -> UUID.randomUUID().toString().replace("-", ""));
        ret.accessToken = nextAccessToken != null ? nextAccessToken : UUID.randomUUID().toString();
        ret.payToken = UUID.randomUUID().toString();
        ret.pf = "desktop_m_" + platform.name().toLowerCase();
        ret.pf_key = UUID.randomUUID().toString();
        record = ret;
        nextAccessToken = null;
        new Handler(Looper.getMainLooper()).post(() -> userListener.OnLoginNotify(ret));
    }

    /** Fills ret with the signed-in player; returns the platform's number, 0 when nobody is signed in. */
    public static int getLoginRecord(UserLoginRet ret) {
        if (record == null) {
            return 0;
        }
        ret.platform = record.platform;
        ret.open_id = record.open_id;
        ret.accessToken = record.accessToken;
        ret.payToken = record.payToken;
        ret.pf = record.pf;
        ret.pf_key = record.pf_key;
        return record.platform;
    }

    public static void logout() {
        record = null;
    }

    public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] appResData, String ysdkExt,
            PayListener listener) {
        PayRet ret = new PayRet();
        ret.payState = paid ? 0 : 1;
        System.out.println("YSDK recharge " + saveValue + ": " + (paid ? "paid" : "unpaid"));
        new Handler(Looper.getMainLooper()).post(() -> listener.OnPayNotify(ret));
    }
}
