/*
 * Builds one request: the constructor stores the platform and order values, and buildRequestParams
 * adds them to the base map together with app, device and channel ids read from the context.
 */
package com.sy7977.sdk.app.network.entity.request;

import android.content.Context;

import com.sy7977.sdk.app.network.util.DeviceUtil;
import com.sy7977.sdk.app.network.util.MetadataHelper;
import com.sy7977.sdk.config.SDKConstants;
import com.sy7977.sdk.app.network.util.AssetsUtil;

import java.util.Map;

/**
 * 请求类
 */
public class YYBwRequestData extends RequestData {

    private String open_platform;
    private String order_sn;

    public YYBwRequestData(Context context, String open_platform, String order_sn) {
        super(context);

        this.open_platform = open_platform;
        this.order_sn = order_sn;
    }

    protected String getAppId() {
        return MetadataHelper.getAppId(mCtx);
    }

    protected String getDeviceId() {
        return DeviceUtil.getDeviceId(mCtx);
    }

    @Override
    public String getRequestUrl() {
        // Adds the fixed ct and ac query values to SDKConstants.API_URL.
        return SDKConstants.API_URL + "?ct=index&ac=zfhd";
    }

    @Override
    public Map<String, String> buildRequestParams() {
        // Starts from the map built by the base class. Each put below replaces any entry the base
        // already set under the same key.
        Map<String, String> map = super.buildRequestParams();
        map.put("app_id", getAppId());
        map.put("device_id", getDeviceId());
        map.put("app_channel", AssetsUtil.getChannelId(mCtx));
        map.put("openplatform", open_platform);
        map.put("order_sn", order_sn);

        return map;
    }
}
