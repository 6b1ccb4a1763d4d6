/*
 * Builds the accountinfo request, which looks an account up by its sdk_token. A null token leaves
 * only the three common parameters in the form.
 */
package com.sy7977.sdk.app.network.entity.request;

import android.content.Context;

import com.sy7977.sdk.config.SDKConstants;

/**
 * 请求类
 */
public class GetAccountInfoRequestData extends RequestData {

    public GetAccountInfoRequestData(Context context, String sdk_token) {
        super(context);
        put("sdk_token", sdk_token);
    }

    @Override
    public String getRequestUrl() {
        return SDKConstants.API_URL + "?ct=index&ac=accountinfo";
    }
}
