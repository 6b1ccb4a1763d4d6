/*
 * Builds the checkreg request for an open-platform account, named by openplatform and openid. Like
 * every RequestData, it is POSTed to API_URL with its ac value appended.
 */
package com.sy7977.sdk.app.network.entity.request;

import android.content.Context;

import com.sy7977.sdk.config.SDKConstants;

/**
 * 请求类
 */
public class CheckOtherPlatformRegRequestData extends RequestData {

    public CheckOtherPlatformRegRequestData(Context context, String openplatform, String openid) {
        super(context);
        put("openplatform", openplatform);
        put("openid", openid);
    }

    @Override
    public String getRequestUrl() {
        return SDKConstants.API_URL + "?ct=index&ac=checkreg";
    }
}
