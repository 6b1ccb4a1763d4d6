/*
 * Checks runtime permissions with ContextCompat.checkSelfPermission and reports whether a given
 * permission is granted. Two shortcuts cover writing to external storage and reading phone state.
 * Each result is logged at debug level.
 */
package com.sy7977.sdk.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

public class PermissionUtil {
    
    public static boolean isPermissionGranted(Context context, String permission) {
    	
    	boolean isPermissionGranted = false;
		// A null or empty permission name returns false without querying.
		if (!TextUtils.isEmpty(permission)) {
		    int permissionResult = ContextCompat.checkSelfPermission(context, permission);
		    if (PackageManager.PERMISSION_DENIED == permissionResult) {
				Logger.d(permission +"is denied");
		    }
		    else if (PackageManager.PERMISSION_GRANTED == permissionResult) {
				Logger.d(permission +"is granted");
		    }
		    // Only PERMISSION_GRANTED counts as granted; every other result gives false.
		    isPermissionGranted = PackageManager.PERMISSION_GRANTED == permissionResult;
		}
        return isPermissionGranted;
    }

    public static boolean isExternalPermissionGranted(Context context) {

        return isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    
    public static boolean isReadPhoneStatePermissionGranted(Context context) {
        return isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE);
    }
}
