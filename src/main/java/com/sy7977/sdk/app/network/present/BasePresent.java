/*
 * A contract between a view and its models. A view is attached and detached, tasks are cancelled
 * by an int type, and results come back as success, typed success or failure.
 */
package com.sy7977.sdk.app.network.present;

import android.view.View;

import com.sy7977.sdk.app.network.entity.response.ResponseData;

/**
 * 类描述：Model回调的接收者
 */
public interface BasePresent {

    void attachView(View view);

    void detachView();

    boolean isViewAttached();

    void cancelTask(int taskType);

    void onModelSuccess(ResponseData data);

    /**
     * typeClassName names the response class, so the receiver can tell its answers apart.
     */
    void onModelSuccesses(ResponseData data, String typeClassName);

    void onModelFail(Error error);
}
