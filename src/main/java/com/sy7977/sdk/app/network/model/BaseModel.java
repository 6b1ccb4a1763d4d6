/*
 * A request task's contract: executeTask starts it, cancelTask stops it and reports whether that
 * worked, and the outcome comes back through onOpSuccess or onOpFail.
 */
package com.sy7977.sdk.app.network.model;

import com.sy7977.sdk.app.network.entity.response.ResponseData;

/**
 * 类描述：一个请求的Model
 */
public interface BaseModel {

    void executeTask();

    boolean cancelTask();

    void onOpSuccess(ResponseData data);

    void onOpFail(Error e);
}
