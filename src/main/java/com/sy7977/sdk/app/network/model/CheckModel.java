/*
 * Sends a check request and wraps the reply in a CheckResponseData for the presenter. A null or
 * empty reply is reported as a failure instead, and the failure is also logged.
 */
package com.sy7977.sdk.app.network.model;

import android.text.TextUtils;

import com.sy7977.sdk.app.network.entity.request.RequestData;
import com.sy7977.sdk.app.network.entity.response.CheckResponseData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.present.BasePresent;
import com.sy7977.sdk.util.Logger;

public class CheckModel extends AsyncTaskModel {

    public CheckModel(BasePresent present, RequestData data) {
        super(present, data);
    }

    @Override
    public void onOpSuccess(ResponseData data) {
        // The presenter receives the data twice: first plain, then with the tag
        // "CheckResponseData".
        mPresent.onModelSuccess(data);
        mPresent.onModelSuccesses(data,"CheckResponseData");
    }

    @Override
    public void onOpFail(Error e) {
        mPresent.onModelFail(e);
    }

    @Override
    protected void handleResponse(String result) {
        // 处理结果
        if (TextUtils.isEmpty(result)) {
            // TextUtils.isEmpty is true for both null and "", so a failed request and a blank body
            // look the same to the presenter.
            Error e = new Error("404 error");
            onOpFail(e);
            Logger.e(e.getMessage());
        } else {
            // Any non-empty text counts as success here; whether it parses is left to
            // CheckResponseData.
            CheckResponseData mCheckResponseData = new CheckResponseData(result);
            onOpSuccess(mCheckResponseData);
        }
    }
}
