/*
 * Sends an order request and wraps the reply in YYBOrderResponseData for the presenter. A null or
 * empty reply is reported as a failure and then logged. Everything else goes to both success
 * callbacks.
 */
package com.sy7977.sdk.app.network.model;

import android.text.TextUtils;

import com.sy7977.sdk.app.network.entity.request.RequestData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.entity.response.YYBOrderResponseData;
import com.sy7977.sdk.app.network.present.BasePresent;
import com.sy7977.sdk.util.Logger;

public class YYBOrderModel extends AsyncTaskModel {

    public YYBOrderModel(BasePresent present, RequestData data) {
        super(present, data);
    }

    @Override
    public void onOpSuccess(ResponseData data) {
        mPresent.onModelSuccess(data);
        // Follows onModelSuccess with the tag "YYBOrderResponseData" and the same object.
        mPresent.onModelSuccesses(data,"YYBOrderResponseData");
    }

    @Override
    public void onOpFail(Error e) {
        mPresent.onModelFail(e);
    }

    @Override
    protected void handleResponse(String result) {
        // 处理结果
        if (TextUtils.isEmpty(result)) {
            // One message covers both null and "", so the presenter cannot tell a failed request
            // from a blank reply.
            Error e = new Error("404 error");
            onOpFail(e);
            Logger.e(e.getMessage());
        } else {
            // Non-empty text counts as success; its contents are not checked here.
            YYBOrderResponseData mYYBOrderResponseData = new YYBOrderResponseData(result);
            onOpSuccess(mYYBOrderResponseData);
        }
    }
}
