/*
 * Builds the serverlogin report of a user entering a server at login_time. time and game_sign come
 * only from the longer constructor; the shorter one leaves them unsent.
 */
package com.sy7977.sdk.app.network.entity.request;

import android.content.Context;

import com.sy7977.sdk.config.SDKConstants;

/**
 * 请求类
 */
public class ServerLoginRequestData extends RequestData {

    /**
     * The report the SDK sends, without time and game_sign.
     */
    public ServerLoginRequestData(Context context, String app_id, String server_id, String user_id, String login_time, String platform) {
        this(context, app_id, server_id, user_id, login_time, null, null, platform);
    }

    public ServerLoginRequestData(Context context, String app_id, String server_id, String user_id, String login_time, String time, String game_sign, String platform) {
        super(context);
        put("app_id", app_id);
        put("server_id", server_id);
        put("user_id", user_id);
        // login_time and time are separate fields. The page's JSON form supplies both, for example
        // 49 and 50 in RoleTest, while the shorter constructor sends only login_time.
        put("login_time", login_time);
        put("time", time);
        put("game_sign", game_sign);
        put("platform", platform);
    }

    @Override
    public String getRequestUrl() {
        return SDKConstants.API_URL + "?ct=index&ac=serverlogin";
    }
}
