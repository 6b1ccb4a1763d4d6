/*
 * Builds the otherlogin request, which signs an open-platform account in by its openplatform and
 * openid, without the opentype and access_token that the auth request carries.
 */
package com.sy7977.sdk.app.network.entity.request;

import android.content.Context;

import com.sy7977.sdk.config.SDKConstants;

/**
 * 请求类
 */
public class OtherPlatformLoginRequestData extends RequestData {

    public OtherPlatformLoginRequestData(Context context, String openplatform, String openid) {
        super(context);
        put("openplatform", openplatform);
        put("openid", openid);
    }

    @Override
    public String getRequestUrl() {
        return SDKConstants.API_URL + "?ct=index&ac=otherlogin";
    }
}
