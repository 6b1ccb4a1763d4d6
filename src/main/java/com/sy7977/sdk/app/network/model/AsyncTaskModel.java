/*
 * Base class for request models that send one RequestData on a background thread and pass the raw
 * string reply to a subclass on the main thread. executeTask starts the AsyncTask with the stored
 * request. doInBackground hands that request to NetworkUtil.doRequest. onPostExecute then forwards
 * the result to handleResponse, where each subclass decides between success and failure and
 * notifies mPresent.
 */
package com.sy7977.sdk.app.network.model;

import android.os.AsyncTask;

import com.sy7977.sdk.app.network.entity.request.RequestData;
import com.sy7977.sdk.app.network.present.BasePresent;
import com.sy7977.sdk.app.network.util.NetworkUtil;

/**
 * 类描述：默认异步Model父类 实现解析和主线程回调
 */
public abstract class AsyncTaskModel extends AsyncTask<RequestData, Void, String> implements BaseModel {
    protected BasePresent mPresent;
    protected RequestData mRequestData;

    public AsyncTaskModel(BasePresent present, RequestData data) {
        this.mPresent = present;
        this.mRequestData = data;
    }

    @Override
    public void executeTask() {
        // An AsyncTask can run only once, so calling executeTask twice on the same model throws;
        // build a new model for each request.
        execute(mRequestData);
    }

    @Override
    public boolean cancelTask() {
        // Passing true lets the running worker thread be interrupted; once the task is cancelled,
        // onPostExecute is skipped, so handleResponse never runs.
        return cancel(true);
    }


    @Override
    protected String doInBackground(RequestData... data) {
        // Only the first element is read; executeTask always passes exactly one request.
        return NetworkUtil.doRequest(data[0]);
    }


    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        handleResponse(result);
    }

    //解析response 返回成功或者失败结果
    protected abstract void handleResponse(String result);


}
