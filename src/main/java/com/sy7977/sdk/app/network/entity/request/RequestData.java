/*
 * Holds one API call. Subclasses fix the URL and add their fields through put, and
 * buildRequestParams puts app_id, device_id and app_channel first, reading them from the context
 * anew on each call. toForm turns the result into k=v&k=v text, either raw or form-encoded, and
 * drops null values.
 */
package com.sy7977.sdk.app.network.entity.request;

import android.content.Context;

import com.sy7977.sdk.app.network.util.AssetsUtil;
import com.sy7977.sdk.app.network.util.DeviceUtil;
import com.sy7977.sdk.app.network.util.MetadataHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求类父类: the URL, the method and the form parameters of one API request.
 */
public abstract class RequestData {

    protected Context mCtx;

    /**
     * Insertion-ordered, so the form lists fields in the order the subclass constructor put them.
     * A repeated key keeps its first position and takes the last value.
     */
    private Map<String, String> params = new LinkedHashMap<String, String>();

    public RequestData(Context context) {
        this.mCtx = context;
    }

    public abstract String getRequestUrl();

    public String getRequestMethod() {
        return "POST";
    }

    /**
     * A parameter of the subclass; a null value is not sent.
     */
    protected void put(String key, String value) {
        params.put(key, value);
    }

    /**
     * app_id, device_id and app_channel, which every request sends, then the subclass's parameters.
     */
    public Map<String, String> buildRequestParams() {
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("app_id", MetadataHelper.getAppId(mCtx));
        map.put("device_id", DeviceUtil.getDeviceId(mCtx));
        map.put("app_channel", AssetsUtil.getChannelId(mCtx));
        // Added last, so a subclass key such as app_channel replaces the common value at its
        // original place. A null replacement removes that key from the form altogether.
        map.putAll(params);
        return map;
    }

    public String getRawRequestParams() {
        return toForm(buildRequestParams(), false);
    }

    public String getEncodedRequestParams() {
        return toForm(buildRequestParams(), true);
    }

    /**
     * k=v&k=v, the values UTF-8 form-encoded when encode is set.
     */
    public static String toForm(Map<String, String> map, boolean encode) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Nulls are skipped before the separator is written, so {a=1, b=null, c=x y}
                // encoded gives a=1&c=x+y, with no leading or doubled &. Keys are never encoded,
                // and an empty map gives an empty string.
                if (entry.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(entry.getKey()).append('=')
                        .append(encode ? URLEncoder.encode(entry.getValue(), "UTF-8") : entry.getValue());
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
