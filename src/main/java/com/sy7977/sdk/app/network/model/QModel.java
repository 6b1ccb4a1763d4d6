/*
 * Sends a request and wraps a non-empty reply in QResponseData for the presenter. A null or empty
 * reply is reported as a failure, and nothing is logged.
 */
package com.sy7977.sdk.app.network.model;

import android.text.TextUtils;

import com.sy7977.sdk.app.network.entity.request.RequestData;
import com.sy7977.sdk.app.network.entity.response.QResponseData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.present.BasePresent;

public class QModel  extends AsyncTaskModel {

    public QModel(BasePresent present, RequestData data) {
        super(present, data);
    }

    @Override
    public void onOpSuccess(ResponseData data) {
        mPresent.onModelSuccess(data);
        // The same data is passed again with the tag "QResponseData".
        mPresent.onModelSuccesses(data,"QResponseData");
    }

    @Override
    public void onOpFail(Error e) {
        mPresent.onModelFail(e);
    }

    @Override
    protected void handleResponse(String result) {
        // 处理结果
        if (TextUtils.isEmpty(result)) {
            // Null and blank replies both reach this branch, and no log line is written for them.
            Error e = new Error("404 error");
            onOpFail(e);
        } else {
            // Success here depends only on the reply being non-empty.
            QResponseData qResponseData = new QResponseData(result);
            onOpSuccess(qResponseData);
        }
    }
}
