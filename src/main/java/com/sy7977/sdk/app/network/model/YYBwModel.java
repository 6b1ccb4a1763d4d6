/*
 * Sends a request and turns a non-empty reply into YYBwResponseData for the presenter. A null or
 * empty reply is reported through onOpFail and then logged.
 */
package com.sy7977.sdk.app.network.model;

import android.text.TextUtils;

import com.sy7977.sdk.app.network.entity.request.RequestData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.entity.response.YYBwResponseData;
import com.sy7977.sdk.app.network.present.BasePresent;
import com.sy7977.sdk.util.Logger;

public class YYBwModel extends AsyncTaskModel {

    public YYBwModel(BasePresent present, RequestData data) {
        super(present, data);
    }

    @Override
    public void onOpSuccess(ResponseData data) {
        mPresent.onModelSuccess(data);
        // The second callback passes the same data with the tag "YYBwResponseData".
        mPresent.onModelSuccesses(data,"YYBwResponseData");
    }

    @Override
    public void onOpFail(Error e) {
        mPresent.onModelFail(e);
    }

    @Override
    protected void handleResponse(String result) {
        // 处理结果
        if (TextUtils.isEmpty(result)) {
            // Blank and null replies share this path; the presenter is notified before the message
            // is logged.
            Error e = new Error("404 error");
            onOpFail(e);
            Logger.e(e.getMessage());
        } else {
            // The whole body is handed over unchanged, and success is reported with no further
            // checks.
            YYBwResponseData mYYBwResponseData = new YYBwResponseData(result);
            onOpSuccess(mYYBwResponseData);
        }
    }
}
