/*
 * Performs a guest login request and hands the reply to the presenter as a GuestLoginResponseData.
 * A null or empty reply takes the failure path and is logged. Everything else is reported as
 * success, however the response class later reads it.
 */
package com.sy7977.sdk.app.network.model;

import android.text.TextUtils;

import com.sy7977.sdk.app.network.entity.request.RequestData;
import com.sy7977.sdk.app.network.entity.response.GuestLoginResponseData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.present.BasePresent;
import com.sy7977.sdk.util.Logger;

public class GuestLoginModel extends AsyncTaskModel {

    public GuestLoginModel(BasePresent present, RequestData data) {
        super(present, data);
    }

    @Override
    public void onOpSuccess(ResponseData data) {
        mPresent.onModelSuccess(data);
        // The data goes to the presenter twice, the second time tagged "GuestLoginResponseData".
        mPresent.onModelSuccesses(data,"GuestLoginResponseData");
    }

    @Override
    public void onOpFail(Error e) {
        mPresent.onModelFail(e);
    }

    @Override
    protected void handleResponse(String result) {
        // 处理结果
        if (TextUtils.isEmpty(result)) {
            // Covers both null and "" from the request; the presenter hears of the failure before
            // it is logged.
            Error e = new Error("404 error");
            onOpFail(e);
            Logger.e(e.getMessage());
        } else {
            // Non-empty text is enough for success here.
            GuestLoginResponseData mLoginResponseData = new GuestLoginResponseData(result);
            onOpSuccess(mLoginResponseData);
        }
    }
}
