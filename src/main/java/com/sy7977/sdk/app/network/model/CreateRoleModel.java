/*
 * Sends a create-role request and wraps a non-empty reply in CreateRoleResponseData for the
 * presenter. A null or empty reply is reported as a failure, and this model does not log it.
 */
package com.sy7977.sdk.app.network.model;

import android.text.TextUtils;

import com.sy7977.sdk.app.network.entity.request.RequestData;
import com.sy7977.sdk.app.network.entity.response.CreateRoleResponseData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.present.BasePresent;

public class CreateRoleModel extends AsyncTaskModel {

    public CreateRoleModel(BasePresent present, RequestData data) {
        super(present, data);
    }

    @Override
    public void onOpSuccess(ResponseData data) {
        mPresent.onModelSuccess(data);
        // The second callback labels the same data with "CreateRoleResponseData".
        mPresent.onModelSuccesses(data,"CreateRoleResponseData");
    }

    @Override
    public void onOpFail(Error e) {
        mPresent.onModelFail(e);
    }

    @Override
    protected void handleResponse(String result) {
        // 处理结果
        if (TextUtils.isEmpty(result)) {
            // Null and blank replies both end here; unlike several sibling models, no log line is
            // written.
            Error e = new Error("404 error");
            onOpFail(e);
        } else {
            // Success depends only on the body being non-empty; its contents are not checked here.
            CreateRoleResponseData mCreateRoleResponseData = new CreateRoleResponseData(result);
            onOpSuccess(mCreateRoleResponseData);
        }
    }
}
