/*
 * Builds the check request that comes before an order. PayTest shows the role level arriving as
 * game_role_level, for example 30, and no order follows when the check is refused.
 */
package com.sy7977.sdk.app.network.entity.request;

import android.content.Context;

import com.sy7977.sdk.config.SDKConstants;

/**
 * 请求类
 */
public class CheckRequestData extends RequestData {

    public CheckRequestData(Context context, String user_id, String game_role_level) {
        super(context);
        put("user_id", user_id);
        put("game_role_level", game_role_level);
    }

    @Override
    public String getRequestUrl() {
        return SDKConstants.API_URL + "?ct=index&ac=check";
    }
}
