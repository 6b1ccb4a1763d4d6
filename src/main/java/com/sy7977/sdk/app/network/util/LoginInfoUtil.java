/*
 * Keeps the accounts that have logged in on this device, plus the name of the current user. The
 * account list is one JSON object mapping user name to password. It is held in a private app file
 * whose name is the MD5 hex of a fixed string. Each public method reads the whole object, changes
 * it and writes it back through AppFileHelper. The current user name lives separately in the
 * "sysdk_sp" SharedPreferences under "sysdk_username". Reads never throw: a missing or unparsable
 * file simply yields an empty result.
 */
package com.sy7977.sdk.app.network.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sy7977.sdk.util.Logger;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginInfoUtil {

    public static void saveLoginInfo(Context context, String username, String password) {
        // The stored list is read first so its entries can be merged in below.
        String loginInfo = getLoginInfoFromLocal(context);
        try {
            // An empty user name or password is ignored, and nothing is written.
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                JSONObject newLoginInfoJSON = new JSONObject();
                // The new pair goes in first and older entries are copied after it, skipping the
                // same user name. This way, re-saving an account replaces its password instead of
                // duplicating it. For example, with {"a":"1","b":"2"} stored, saving ("b","3")
                // builds {"b":"3","a":"1"}.
                newLoginInfoJSON.put(username, password);
                if (!TextUtils.isEmpty(loginInfo)) {
                    // If the stored text is not valid JSON, this constructor throws and control
                    // reaches the catch, so the new pair is not saved either.
                    JSONObject localLoginInfoJSON = new JSONObject(loginInfo);
                    Iterator<String> localLoginInfoJSONIterator = localLoginInfoJSON.keys();
                    while (localLoginInfoJSONIterator.hasNext()) {
                        String localUsername = localLoginInfoJSONIterator.next();
                        String localPassword = localLoginInfoJSON.optString(localUsername, "");
                        if (!username.equals(localUsername)) {
                            newLoginInfoJSON.put(localUsername, localPassword);
                        }
                    }
                }
                loginInfo = newLoginInfoJSON.toString();
                saveLoginInfoToLocal(context, loginInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeLoginInfo(Context context, String username) {
        String loginInfo = getLoginInfoFromLocal(context);
        if (TextUtils.isEmpty(loginInfo)) {
            return;
        }
        if (TextUtils.isEmpty(username)) {
            return;
        }
        try {
            JSONObject localLoginInfoJSON = new JSONObject(loginInfo);
            // Removing an unknown user name changes nothing but still rewrites the file.
            localLoginInfoJSON.remove(username);
            loginInfo = localLoginInfoJSON.toString();
            saveLoginInfoToLocal(context, loginInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static Map<String, String> getLoginInfo(Context context) {
        String loginInfo = getLoginInfoFromLocal(context);
        Logger.d("getLoginInfo() = " + (TextUtils.isEmpty(loginInfo) ? "empty" : "loaded"));
        // LinkedHashMap keeps the order in which keys come out of the stored JSON.
        Map<String, String> loginInfoMap = new LinkedHashMap<String, String>();
        if (TextUtils.isEmpty(loginInfo)) {
            return loginInfoMap;
        }
        try {
            JSONObject localLoginInfoJSON = new JSONObject(loginInfo);
            Iterator<String> localLoginInfoJSONIterator = localLoginInfoJSON.keys();
            while (localLoginInfoJSONIterator.hasNext()) {
                String username = localLoginInfoJSONIterator.next();
                String password = localLoginInfoJSON.optString(username, "");
                loginInfoMap.put(username, password);
            }
        } catch (JSONException e) {
            // If parsing fails, the map stays empty, so isNewDevice treats such a file as having
            // no accounts.
            e.printStackTrace();
        }
        return loginInfoMap;
    }

    private static String getLoginInfoFromLocal(Context context) {
        // App file
        String appFileName = MessageDigestHelper.MD5_DIGEST_HEX("min77_sdk_logininfo");
        return AppFileHelper.getContent(context, appFileName);
    }

    private static void saveLoginInfoToLocal(Context context, String loginInfo) {
        // App file
        String appFileName = MessageDigestHelper.MD5_DIGEST_HEX("min77_sdk_logininfo");
        AppFileHelper.saveContent(context, appFileName, loginInfo);
    }

    public static void saveLoginUsername(Context context, String loginUsername) {
        putString(context, "sysdk_username", loginUsername);
    }

    public static String getLoginUsername(Context context) {
        return getString(context, "sysdk_username");
    }

    public static void clearLoginUsername(Context context) {
        // Clearing stores "", which is also getString's default, so a cleared name and a never-set
        // name look the same.
        saveLoginUsername(context, "");
    }

    private static String getString(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("sysdk_sp", Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    private static void putString(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences("sysdk_sp", Context.MODE_PRIVATE);
        // commit() writes synchronously; its boolean result is not used.
        sp.edit().putString(key, value).commit();
    }
}
