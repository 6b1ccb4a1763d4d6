/*
 * Sends an other-platform login request and turns the reply into an OtherPlatformLoginResponseData
 * for the presenter. A null or empty reply is reported through onOpFail and then logged. The base
 * class runs the request off the main thread and calls handleResponse back on it.
 */
package com.sy7977.sdk.app.network.model;

import android.text.TextUtils;

import com.sy7977.sdk.app.network.entity.request.RequestData;
import com.sy7977.sdk.app.network.entity.response.OtherPlatformLoginResponseData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.present.BasePresent;
import com.sy7977.sdk.util.Logger;

/**
 * 类描述：登录Model  json->解析->对象
 */
public class OtherPlatformLoginModel extends AsyncTaskModel {

    public OtherPlatformLoginModel(BasePresent present, RequestData data) {
        super(present, data);
    }

    @Override
    public void onOpSuccess(ResponseData data) {
        mPresent.onModelSuccess(data);
        // Follows onModelSuccess and carries the tag "OtherPlatformLoginResponseData", which
        // LoginModel also sends.
        mPresent.onModelSuccesses(data,"OtherPlatformLoginResponseData");
    }

    @Override
    public void onOpFail(Error e) {
        mPresent.onModelFail(e);
    }

    @Override
    protected void handleResponse(String result) {
        // 处理结果
        if (TextUtils.isEmpty(result)) {
            // One fixed message covers every empty reply, so the presenter cannot tell the causes
            // apart.
            Error e = new Error("404 error");
            onOpFail(e);
            Logger.e(e.getMessage());
        } else {
            // The body goes unchanged to the response class, and success is reported at once.
            OtherPlatformLoginResponseData mOtherPlatformLoginResponseData = new OtherPlatformLoginResponseData(result);
            onOpSuccess(mOtherPlatformLoginResponseData);
        }
    }
}
