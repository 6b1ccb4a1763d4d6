/*
 * Reads string values from the application's manifest meta-data through the PackageManager. The
 * two private readers run the same lookup chain; one strips the first character of the stored
 * value and the other returns it unchanged. The public getters only choose a key and a reader. A
 * null context, package manager, application info or bundle returns null, while a lookup that
 * throws yields the empty string.
 */
package com.sy7977.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

public class MetadataHelper {
	
	public static String getAppId(Context ctx) {
	    return  getMetadataByNameSubFirstCode(ctx, "SSWL_APPID");
	}
	
    public static String getGDTActionId(Context ctx) {
        
        // The value comes back without its first character, so a stored "X123" is returned as
        // "123".
        String actionId = getMetadataByNameSubFirstCode(ctx, "GDT_ACTION_ID");
	    Logger.d("广点通日志", actionId);
	    
	    return actionId;
    }
	
    public static String getGDTActionKey(Context ctx) {
        
        return getMetadataByName(ctx, "GDT_ACTION_KEY");
        
    }
    
	// Reads a meta-data string and drops its first character
	private static String getMetadataByNameSubFirstCode(Context ctx, String metaDataName) {
		
		if (ctx == null || TextUtils.isEmpty(metaDataName))
			return null;
		
		String appName = "";
		
		try {
			PackageManager pm = ctx.getPackageManager();
			if (pm == null)
				return null;
			ApplicationInfo appInfo = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo == null)
				return null;
			Bundle bd = appInfo.metaData;
			if (bd == null)
				return null;
			// When the key is absent, getString gives null and substring throws; the catch then
			// leaves appName as the empty string.
			appName = bd.getString(metaDataName).substring(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return appName;
	}
	
	private static String getMetadataByName(Context ctx, String metaDataName) {
		
		if (ctx == null || TextUtils.isEmpty(metaDataName))
			return null;
		
		String appName = "";
		try {
			PackageManager pm = ctx.getPackageManager();
			if (pm == null)
				return null;
			ApplicationInfo appInfo = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo == null)
				return null;
			Bundle bd = appInfo.metaData;
			if (bd == null)
				return null;
			// The value is returned as stored. An absent key, or a value that is not a string,
			// gives null, because Bundle.getString returns null in both cases.
			appName = bd.getString(metaDataName);
		} catch (Exception e) {
		}
		
		return appName;
	}
}
