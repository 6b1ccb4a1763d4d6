/*
 * Fetches account information and turns the server's text into a GetAccountInfoResponseData for
 * the presenter. When the reply is null or empty, the presenter's fail callback receives an Error
 * and the message is logged; otherwise both success callbacks get the new object.
 */
package com.sy7977.sdk.app.network.model;

import android.text.TextUtils;

import com.sy7977.sdk.app.network.entity.request.RequestData;
import com.sy7977.sdk.app.network.entity.response.GetAccountInfoResponseData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.present.BasePresent;
import com.sy7977.sdk.util.Logger;

public class GetAccountInfoModel extends AsyncTaskModel {

    public GetAccountInfoModel(BasePresent present, RequestData data) {
        super(present, data);
    }

    @Override
    public void onOpSuccess(ResponseData data) {
        mPresent.onModelSuccess(data);
        // Follows the untagged callback and passes the tag "GetAccountInfoResponseData" with the
        // same data.
        mPresent.onModelSuccesses(data,"GetAccountInfoResponseData");
    }

    @Override
    public void onOpFail(Error e) {
        mPresent.onModelFail(e);
    }

    @Override
    protected void handleResponse(String result) {
        // 处理结果
        if (TextUtils.isEmpty(result)) {
            // One message covers every empty outcome, so the real cause is not available to the
            // presenter.
            Error e = new Error("404 error");
            onOpFail(e);
            Logger.e(e.getMessage());
        } else {
            // The whole body is handed over unchanged; no validation happens before success is
            // reported.
            GetAccountInfoResponseData mGetAccountInfoResponseData = new GetAccountInfoResponseData(result);
            onOpSuccess(mGetAccountInfoResponseData);
        }
    }
}
