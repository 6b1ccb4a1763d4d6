/*
 * Sends a role-level report and turns the reply into a RoleLevelResponseData for the presenter. A
 * null or empty reply is reported as an Error, and this model writes no log line for it.
 */
package com.sy7977.sdk.app.network.model;

import android.text.TextUtils;

import com.sy7977.sdk.app.network.entity.request.RequestData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.entity.response.RoleLevelResponseData;
import com.sy7977.sdk.app.network.present.BasePresent;

/**
 * 类描述：RoleLevel
 */
public class RoleLevelModel extends AsyncTaskModel {

    public RoleLevelModel(BasePresent present, RequestData data) {
        super(present, data);
    }

    @Override
    public void onOpSuccess(ResponseData data) {
        mPresent.onModelSuccess(data);
        // The second callback carries the tag "RoleLevelResponseData" with the same object.
        mPresent.onModelSuccesses(data,"RoleLevelResponseData");
    }

    @Override
    public void onOpFail(Error e) {
        mPresent.onModelFail(e);
    }

    @Override
    protected void handleResponse(String result) {
        // 处理结果
        if (TextUtils.isEmpty(result)) {
            // A null result and a blank body are reported the same way.
            Error e = new Error("404 error");
            onOpFail(e);
        } else {
            // The text is handed over whole; no validation happens before success is reported.
            RoleLevelResponseData roleLevelResponseData = new RoleLevelResponseData(result);
            onOpSuccess(roleLevelResponseData);
        }
    }
}
