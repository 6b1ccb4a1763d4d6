package com.sy7977.sdk.util;

import android.util.Log;

/**
 * The SDK's log, written to android.util.Log while DEBGU_ON is set.
 */
public class Logger {

    public static boolean DEBGU_ON = true;

    private static final String TAG = "sy7977sdk";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (DEBGU_ON) {
            Log.d(tag, msg);
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (DEBGU_ON) {
            Log.e(tag, msg);
        }
    }
}
