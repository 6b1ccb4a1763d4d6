/*
 * Answers permission checks for the storage helpers. isPermissionGranted tests only that a
 * permission name is non-empty, and the two named methods pass fixed Android permission constants
 * to it.
 */
package com.sy7977.sdk.app.network.util;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

/**
 * 权限相关的帮助类类
 */
public class PermissionUtil {

	public static boolean isPermissionGranted(Context context, String permission) {
		if(TextUtils.isEmpty(permission)) {
			return false;
		}

		return true;
	}

	/**
	 * 文件读写权限
	 */
	public static boolean isExternalPermissionGranted(Context context) {
		return isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/**
	 * 手机状态信息的权限
	 */
	public static boolean isReadPhoneStatePermissionGranted(Context context) {
		return isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE);
	}
}
