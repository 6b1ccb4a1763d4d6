/*
 * A thin static wrapper over JSONObject.getString that leaves the checked JSONException for the
 * caller to handle.
 */
package com.sy7977.sdk.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

    /**
     * The value under key as text; a missing key throws.
     */
    public static String getString(JSONObject jsonObject, String key) throws JSONException {
        return jsonObject.getString(key);
    }
}
