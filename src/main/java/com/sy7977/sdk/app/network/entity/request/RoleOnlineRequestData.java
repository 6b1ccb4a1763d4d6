/*
 * Builds the roleonline report that a role is online. RoleTest shows it sent 300 seconds after a
 * page createRole, with the same role_id and time, or sent directly from the page.
 */
package com.sy7977.sdk.app.network.entity.request;

import android.content.Context;

import com.sy7977.sdk.config.SDKConstants;

/**
 * 请求类
 */
public class RoleOnlineRequestData extends RequestData {

    /**
     * The report the SDK sends, without time and game_sign.
     */
    public RoleOnlineRequestData(Context context, String app_channel, String app_id, String user_id, String role_id, String platform) {
        this(context, app_channel, app_id, user_id, role_id, null, null, platform);
    }

    public RoleOnlineRequestData(Context context, String app_channel, String app_id, String user_id, String role_id, String time, String game_sign, String platform) {
        super(context);
        // app_channel and app_id override the common pair in place. Passing null for either leaves
        // that key out of the form entirely, not even the common value is sent.
        put("app_channel", app_channel);
        put("app_id", app_id);
        put("user_id", user_id);
        put("role_id", role_id);
        put("time", time);
        put("game_sign", game_sign);
        put("platform", platform);
    }

    @Override
    public String getRequestUrl() {
        return SDKConstants.API_URL + "?ct=index&ac=roleonline";
    }
}
