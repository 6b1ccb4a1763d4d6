/*
 * Gives callers one static call that passes the context on to the SY7977SDK instance's
 * initUpdateGDT.
 */
package com.sy7977.sdk.util;

import android.content.Context;

import com.sy7977.sdk.yyb.SY7977SDK;

public class ActiveHelper {

    /**
     * Activates the game: ad tracking is set up and logs the app start.
     */
    public static void active(Context context) {
        SY7977SDK.getInstance().initUpdateGDT(context);
    }
}
