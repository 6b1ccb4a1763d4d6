/*
 * Reads the SSWL_APPID entry from the app's manifest metadata. getMetadataByName returns null when
 * the context, package manager, application info or metadata bundle is missing. Otherwise it
 * returns the stored string minus its first character. Any exception leaves the result at "".
 */
package com.sy7977.sdk.app.network.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

public class MetadataHelper {
    public static String getAppId(Context ctx) {
        return getMetadataByName(ctx, "SSWL_APPID");
    }

    private static String getMetadataByName(Context ctx, String metaDataName) {
        String result = null;
        do {
            if (ctx == null || TextUtils.isEmpty(metaDataName)) {
                break;
            }
            // The result is "" from here on, so an exception below returns "", while the explicit
            // missing-object checks return null.
            result = "";
            try {
                PackageManager pm = ctx.getPackageManager();
                if (pm == null) {
                    result = null;
                    break;
                }

                ApplicationInfo appInfo = pm.getApplicationInfo(
                        ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo == null) {
                    result = null;
                    break;
                }

                // If the key is absent, holds a non-string value, or holds an empty string, the
                // substring call below throws. The catch then leaves the result as "".
                Bundle metaData = appInfo.metaData;
                if (metaData == null) {
                    result = null;
                    break;
                }
                // the stored value carries a one-character prefix
                result = metaData.getString(metaDataName).substring(1);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } while (false);
        return result;
    }
}
