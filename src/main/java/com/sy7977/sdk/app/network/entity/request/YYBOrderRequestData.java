/*
 * Builds the order request for a payment: the open-platform session (openid, openkey, pf, pfkey)
 * plus the user, amount, server, product and role. PayTest shows opentype qq and money 0.1 from
 * the test button, and page names arriving decoded.
 */
package com.sy7977.sdk.app.network.entity.request;

import android.content.Context;

import com.sy7977.sdk.config.SDKConstants;

/**
 * 请求类
 */
public class YYBOrderRequestData extends RequestData {

    public YYBOrderRequestData(Context context, String openplatform, String opentype, String openid, String openkey, String pf, String pfkey, String user_id, String money, String money_type, String server, String cp_trade_sn, String goods_id, String goods_name, String game_role_id, String game_role_name) {
        super(context);
        put("openplatform", openplatform);
        put("opentype", opentype);
        put("openid", openid);
        put("openkey", openkey);
        put("pf", pf);
        put("pfkey", pfkey);
        put("user_id", user_id);
        put("money", money);
        put("money_type", money_type);
        put("server", server);
        // cp_trade_sn reaches the server unchanged, as PayTest's cp9 shows. No field here is
        // checked or converted; empty strings are sent as they are.
        put("cp_trade_sn", cp_trade_sn);
        put("goods_id", goods_id);
        put("goods_name", goods_name);
        put("game_role_id", game_role_id);
        put("game_role_name", game_role_name);
    }

    @Override
    public String getRequestUrl() {
        return SDKConstants.API_URL + "?ct=index&ac=order";
    }
}
