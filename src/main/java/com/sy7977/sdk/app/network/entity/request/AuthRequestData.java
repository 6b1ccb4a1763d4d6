/*
 * Builds the auth request: the open-platform type, openid and access_token go after the common
 * parameters, and the form is POSTed to API_URL with ac=auth. A null argument is left out of the
 * form.
 */
package com.sy7977.sdk.app.network.entity.request;

import android.content.Context;

import com.sy7977.sdk.config.SDKConstants;

/**
 * 请求类
 */
public class AuthRequestData extends RequestData {

    public AuthRequestData(Context context, String openplatform, String opentype, String openid, String access_token) {
        super(context);
        put("openplatform", openplatform);
        put("opentype", opentype);
        put("openid", openid);
        put("access_token", access_token);
    }

    @Override
    public String getRequestUrl() {
        return SDKConstants.API_URL + "?ct=index&ac=auth";
    }
}
