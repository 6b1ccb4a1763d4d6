/*
 * Builds the login request for a local account, sending username and password as plain form fields
 * to ac=login.
 */
package com.sy7977.sdk.app.network.entity.request;

import android.content.Context;

import com.sy7977.sdk.config.SDKConstants;

/**
 * 请求类
 */
public class LoginRequestData extends RequestData {

    public LoginRequestData(Context context, String username, String password) {
        super(context);
        put("username", username);
        put("password", password);
    }

    @Override
    public String getRequestUrl() {
        return SDKConstants.API_URL + "?ct=index&ac=login";
    }
}
