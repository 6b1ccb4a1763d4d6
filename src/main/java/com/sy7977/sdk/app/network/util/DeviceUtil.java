/*
 * Collects device and app details and keeps a stable device id. Most methods read one value from
 * PackageManager, resources, TelephonyManager or Build, and return "" (or "-1" for the version
 * code) instead of throwing. getDeviceId keeps two stored copies of an id. It reads the
 * app-private file first, then the external file, and generates a UUID only when both are empty.
 * It then always writes the result back to both copies, so either copy can restore the other.
 * isNewDevice looks at LoginInfoUtil's saved accounts rather than the device id.
 */
package com.sy7977.sdk.app.network.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.Map;

public class DeviceUtil {
	
	/**
	 * Returns the version code as text, where "-1" means the package lookup failed.
	 */
	public static String getAppVersionCode(Context context) {
        int verCode = -1;
        PackageManager pkm = context.getPackageManager();
        try {
            verCode = pkm.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verCode + "";
    }
	
	public static String getPackageName(Context context){
		try {
			return context.getPackageName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	public static String getScreenSize(Context context){
		Resources resources=context.getResources();
		DisplayMetrics dm =resources.getDisplayMetrics();
		int backWidth = dm.widthPixels;
		int backHeight = dm.heightPixels;
		// Height comes first. For example, a display reporting 2340 high and 1080 wide gives
		// "2340*1080"; both values follow the current orientation.
		return backHeight + "*" + backWidth;
	}
	
	public static String getAppName(Context context) {
		String name = "";
		PackageManager manager = context.getPackageManager();
		try {
            name = manager.getPackageInfo(context.getPackageName(), 0).applicationInfo.loadLabel(manager).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return name;
	}
	
	public static String getIMSI(Context context) {
		String imsi = "";
		// Without the read-phone-state permission, the telephony service is never queried and ""
		// is returned.
		boolean isGranted = PermissionUtil.isReadPhoneStatePermissionGranted(context);
		if (isGranted) {
			try {
				TelephonyManager telManager = (TelephonyManager)context.
						getSystemService(Context.TELEPHONY_SERVICE);
				imsi = telManager.getSubscriberId();
			} catch (Exception e) {
				imsi = "";
				e.printStackTrace();
			}
			// A null from getSubscriberId is turned into "" so callers never receive null.
			if (imsi == null) {
				imsi = "";
			}
		}
		return imsi;
	}
	
	public static String getIMEI(Context context) {
		String imei = "";
		boolean isGranted = PermissionUtil.isReadPhoneStatePermissionGranted(context);
		if (isGranted) {
			try {
				TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
				imei = telManager.getDeviceId();
			} catch (Exception e) {
				imei = "";
				e.printStackTrace();
			}
		}
		// A null from getDeviceId is likewise turned into "".
		if (imei == null) {
			imei = "";
		}
		return imei;
	}
    public static String getDeviceId(Context context) {
        String deviceId = getDeviceIdFromLocal(context);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUIDFactory.generateUUID();
        }
        // The id is saved on every call, even when it was read back from storage. This rewrites
        // whichever copy was missing.
        saveDeviceIdToLocal(context, deviceId);
        return deviceId;

    }
    /**
     * A device counts as new only when no saved user name and password pairs exist.
     */
    public static boolean isNewDevice(Context context) {
        boolean isNewDevice = false;
        Map<String, String> loginMap = LoginInfoUtil.getLoginInfo(context);
        if (loginMap.size() == 0) {
            isNewDevice = true;
        }
        return isNewDevice;
    }
    private static String getDeviceIdFromLocal(Context context) {
        // App file
        String appFileName = MessageDigestHelper.MD5_DIGEST_HEX("min77_sdk_deviceId");

        // SDcard file
        String sdPathName = "Android" + File.separator + "min77" + File.separator + context.getPackageName();
        String sdFileName = sdPathName + File.separator + appFileName;

        // The private file wins, and the external copy is read only when the private one is empty
        // or unreadable. The file name is the MD5 hex of a fixed string, computed the same way in
        // saveDeviceIdToLocal, so both methods address the same files.
        String deviceId = AppFileHelper.getContent(context, appFileName);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = SdCardFileHelper.getContent(context, sdFileName);
        }
        return deviceId;
    }
    private static void saveDeviceIdToLocal(Context context,String deviceId) {
        // App file
        String appFileName = MessageDigestHelper.MD5_DIGEST_HEX("min77_sdk_deviceId");

        // SDcard file
        String sdPathName = "Android" + File.separator + "min77" + File.separator + context.getPackageName();
        String sdFileName = sdPathName + File.separator + appFileName;
        // Both copies receive the same id, private file first.
        AppFileHelper.saveContent(context, appFileName, deviceId);
        SdCardFileHelper.saveContent(context, sdFileName, deviceId);
    }
	public static String getSystemVersion() {
		String sV = "";
		try {
			sV = Build.VERSION.RELEASE;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sV;
	}
	
	public static String getModel() {
		String sM = "";
		try {
			sM = Build.MODEL;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sM;
	}

}
