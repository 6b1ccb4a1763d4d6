/*
 * Sends a role-online request and wraps a non-empty reply in RoleOnlineResponseData for the
 * presenter. An empty or null reply becomes a failure and is not logged.
 */
package com.sy7977.sdk.app.network.model;

import android.text.TextUtils;

import com.sy7977.sdk.app.network.entity.request.RequestData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.entity.response.RoleOnlineResponseData;
import com.sy7977.sdk.app.network.present.BasePresent;

/**
 * 类描述：RoleOnline
 */
public class RoleOnlineModel extends AsyncTaskModel {

    public RoleOnlineModel(BasePresent present, RequestData data) {
        super(present, data);
    }

    @Override
    public void onOpSuccess(ResponseData data) {
        mPresent.onModelSuccess(data);
        // Comes after the untagged callback and labels the data "RoleOnlineResponseData".
        mPresent.onModelSuccesses(data,"RoleOnlineResponseData");
    }

    @Override
    public void onOpFail(Error e) {
        mPresent.onModelFail(e);
    }

    @Override
    protected void handleResponse(String result) {
        // 处理结果
        if (TextUtils.isEmpty(result)) {
            // Every empty outcome shares this message, so the presenter cannot see the real cause.
            Error e = new Error("404 error");
            onOpFail(e);
        } else {
            // Any non-empty text is treated as success.
            RoleOnlineResponseData roleOnlineResponseData = new RoleOnlineResponseData(result);
            onOpSuccess(roleOnlineResponseData);
        }
    }
}
