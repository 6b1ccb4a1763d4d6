/*
 * Builds the guestlogin request. It adds nothing, so the server sees only app_id, device_id and
 * app_channel.
 */
package com.sy7977.sdk.app.network.entity.request;

import android.content.Context;

import com.sy7977.sdk.config.SDKConstants;

/**
 * 请求类
 */
public class GuestLoginRequestData extends RequestData {

    public GuestLoginRequestData(Context context) {
        super(context);
    }

    @Override
    public String getRequestUrl() {
        return SDKConstants.API_URL + "?ct=index&ac=guestlogin";
    }
}
