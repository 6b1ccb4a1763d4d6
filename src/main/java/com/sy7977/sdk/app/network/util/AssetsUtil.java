/*
 * Reads text files bundled in the APK's assets and pulls the CHANNEL_ID value from
 * sdk_Channel.json. getChannelId builds on getContent. It returns "" when the asset is missing,
 * empty or not valid JSON.
 */
package com.sy7977.sdk.app.network.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetsUtil {

	public static String getContent(Context context, String filePath) {
		InputStream is = null;
		String result = "";
		try {
			is = context.getAssets().open(filePath);
			int length = -1;
			byte[] buffer = new byte[256];
			// Each chunk is decoded with the default charset and appended. After an IOException,
			// whatever was read so far is returned.
			while ((length = is.read(buffer)) > -1) {
				result += new String(buffer, 0, length);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			IoUtil.closeStream(is);
		}
		return result;
	}

	public static String getChannelId(Context context) {
		String channelId = "";
		String assetContent = AssetsUtil.getContent(context, "sdk_Channel.json");
		if (TextUtils.isEmpty(assetContent)) {
			return channelId;
		}
		try {
			JSONObject jo = new JSONObject(assetContent);
			// optString gives "" when the key is absent, so a file without CHANNEL_ID yields an
			// empty id rather than an error.
			channelId = jo.optString("CHANNEL_ID");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return channelId;
	}

}
