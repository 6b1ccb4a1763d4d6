/*
 * Sends a login request and wraps the reply in OtherPlatformLoginResponseData, the same type
 * OtherPlatformLoginModel uses. A null or empty reply becomes a logged failure.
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
public class LoginModel extends AsyncTaskModel {

    public LoginModel(BasePresent present, RequestData data) {
        super(present, data);
    }

    @Override
    public void onOpSuccess(ResponseData data) {
        mPresent.onModelSuccess(data);
        // Uses the same tag string as OtherPlatformLoginModel, so this argument alone cannot tell
        // the two models' results apart.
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
            // Empty and null replies share this message, whatever the underlying cause.
            Error e = new Error("404 error");
            onOpFail(e);
            Logger.e(e.getMessage());
        } else {
            // The reply is parsed by the same class as the other-platform login, with no extra
            // checks here.
            OtherPlatformLoginResponseData mLoginResponseData = new OtherPlatformLoginResponseData(result);
            onOpSuccess(mLoginResponseData);
        }
    }
}
