/*
 * Builds the checkonline request, which adds only openplatform to the common app_id, device_id and
 * app_channel. A null openplatform sends just those three.
 */
package com.sy7977.sdk.app.network.entity.request;

import android.content.Context;

import com.sy7977.sdk.config.SDKConstants;

/**
 * 请求类
 */
public class CheckOtherPlatformOnlineRequestData extends RequestData {

    public CheckOtherPlatformOnlineRequestData(Context context, String openplatform) {
        super(context);
        put("openplatform", openplatform);
    }

    @Override
    public String getRequestUrl() {
        return SDKConstants.API_URL + "?ct=index&ac=checkonline";
    }
}
