/*
 * Sends a server login request and hands the presenter a ServerLoginResponseData built from the
 * reply. A null or empty reply becomes an Error passed to onModelFail, with no logging.
 */
package com.sy7977.sdk.app.network.model;

import android.text.TextUtils;

import com.sy7977.sdk.app.network.entity.request.RequestData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.entity.response.ServerLoginResponseData;
import com.sy7977.sdk.app.network.present.BasePresent;

/**
 * 类描述：ServerLogin
 */
public class ServerLoginModel extends AsyncTaskModel {

    public ServerLoginModel(BasePresent present, RequestData data) {
        super(present, data);
    }

    @Override
    public void onOpSuccess(ResponseData data) {
        mPresent.onModelSuccess(data);
        // The same data is sent a second time, tagged "ServerLoginResponseData".
        mPresent.onModelSuccesses(data,"ServerLoginResponseData");
    }

    @Override
    public void onOpFail(Error e) {
        mPresent.onModelFail(e);
    }

    @Override
    protected void handleResponse(String result) {
        // 处理结果
        if (TextUtils.isEmpty(result)) {
            // Null and blank results both land here, and this model does not log them.
            Error e = new Error("404 error");
            onOpFail(e);
        } else {
            // The raw body goes to the response class as is, and success is reported at once.
            ServerLoginResponseData serverLoginResponseData = new ServerLoginResponseData(result);
            onOpSuccess(serverLoginResponseData);
        }
    }
}
