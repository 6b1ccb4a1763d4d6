/*
 * Queries whether another platform is online and converts the server text into a
 * CheckOtherPlatformOnlineResponseData. The success callbacks receive that object, while a null or
 * empty reply goes to the fail callback and to the log. The base class provides the background
 * request and the main-thread delivery.
 */
package com.sy7977.sdk.app.network.model;

import android.text.TextUtils;

import com.sy7977.sdk.app.network.entity.request.RequestData;
import com.sy7977.sdk.app.network.entity.response.CheckOtherPlatformOnlineResponseData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.present.BasePresent;
import com.sy7977.sdk.util.Logger;

public class CheckOtherPlatformOnlineModel extends AsyncTaskModel {

    public CheckOtherPlatformOnlineModel(BasePresent present, RequestData data) {
        super(present, data);
    }

    @Override
    public void onOpSuccess(ResponseData data) {
        mPresent.onModelSuccess(data);
        // The tag string matches the response class name, and it follows the untagged callback.
        mPresent.onModelSuccesses(data,"CheckOtherPlatformOnlineResponseData");
    }

    @Override
    public void onOpFail(Error e) {
        mPresent.onModelFail(e);
    }

    @Override
    protected void handleResponse(String result) {
        // 处理结果
        if (TextUtils.isEmpty(result)) {
            // Every empty reply carries this same message, so the presenter cannot tell a network
            // failure from a blank body.
            Error e = new Error("404 error");
            onOpFail(e);
            Logger.e(e.getMessage());
        } else {
            // The raw string is passed on unchanged; this method does no parsing of its own.
            CheckOtherPlatformOnlineResponseData mCheckOtherPlatformOnlineResponseData = new CheckOtherPlatformOnlineResponseData(result);
            onOpSuccess(mCheckOtherPlatformOnlineResponseData);
        }
    }
}
