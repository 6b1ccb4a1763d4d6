/*
 * Runs the other-platform registration check and hands the presenter a
 * CheckOtherPlatformRegResponseData built from the reply. An empty or null reply becomes an Error,
 * which is reported first and then logged. Request sending and thread switching come from
 * AsyncTaskModel.
 */
package com.sy7977.sdk.app.network.model;

import android.text.TextUtils;

import com.sy7977.sdk.app.network.entity.request.RequestData;
import com.sy7977.sdk.app.network.entity.response.CheckOtherPlatformRegResponseData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.present.BasePresent;
import com.sy7977.sdk.util.Logger;

public class CheckOtherPlatformRegModel extends AsyncTaskModel {

    public CheckOtherPlatformRegModel(BasePresent present, RequestData data) {
        super(present, data);
    }

    @Override
    public void onOpSuccess(ResponseData data) {
        mPresent.onModelSuccess(data);
        // Sent after onModelSuccess with the same data object, labelled
        // "CheckOtherPlatformRegResponseData".
        mPresent.onModelSuccesses(data,"CheckOtherPlatformRegResponseData");
    }

    @Override
    public void onOpFail(Error e) {
        mPresent.onModelFail(e);
    }

    @Override
    protected void handleResponse(String result) {
        // 处理结果
        if (TextUtils.isEmpty(result)) {
            // Null and blank results share this path and this message.
            Error e = new Error("404 error");
            onOpFail(e);
            Logger.e(e.getMessage());
        } else {
            // Any non-empty reply is treated as a success and given to the response class as is.
            CheckOtherPlatformRegResponseData mRegResponseData = new CheckOtherPlatformRegResponseData(result);
            onOpSuccess(mRegResponseData);
        }
    }
}
