/*
 * Sends an auth request through AsyncTaskModel and turns the reply into an AuthResponseData for
 * the presenter. An empty or null body becomes a failure, and any other text takes the success
 * path.
 */
package com.sy7977.sdk.app.network.model;

import android.text.TextUtils;

import com.sy7977.sdk.app.network.entity.request.RequestData;
import com.sy7977.sdk.app.network.entity.response.AuthResponseData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.present.BasePresent;
import com.sy7977.sdk.util.Logger;

public class AuthModel extends AsyncTaskModel {

    public AuthModel(BasePresent present, RequestData data) {
        super(present, data);
    }

    @Override
    public void onOpSuccess(ResponseData data) {
        // Both presenter callbacks fire in this order, and the second one also carries the tag
        // "AuthResponseData".
        mPresent.onModelSuccess(data);
        mPresent.onModelSuccesses(data,"AuthResponseData");
    }

    @Override
    public void onOpFail(Error e) {
        mPresent.onModelFail(e);
    }

    @Override
    protected void handleResponse(String result) {
        // 处理结果
        if (TextUtils.isEmpty(result)) {
            // Null and empty replies both reach this branch and share one message, whatever
            // actually went wrong; the presenter is notified before the error is logged.
            Error e = new Error("404 error");
            onOpFail(e);
            Logger.e(e.getMessage());
        } else {
            // The whole non-empty body goes to AuthResponseData; nothing else is checked here
            // before success is reported.
            AuthResponseData mAuthResponseData = new AuthResponseData(result);
            onOpSuccess(mAuthResponseData);
        }
    }
}
