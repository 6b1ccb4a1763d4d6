/*
 * Offers two levels, d and e, each with either the default tag sy7977sdk or a tag the caller
 * gives.
 */
package com.sy7977.sdk.util;

import android.util.Log;

/**
 * The SDK's log, written to android.util.Log while DEBUG_ON is set.
 */
public class Logger {

    /**
     * Public and mutable, and checked on every call, so setting it to false silences later logs of
     * both levels at once. It starts as true.
     */
    public static boolean DEBUG_ON = true;

    private static final String TAG = "sy7977sdk";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (DEBUG_ON) {
            Log.d(tag, msg);
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (DEBUG_ON) {
            Log.e(tag, msg);
        }
    }
}
