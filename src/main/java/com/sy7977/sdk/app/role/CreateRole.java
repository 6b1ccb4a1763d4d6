/*
 * Reports a newly created role to the server. The constructor collects the channel id from assets,
 * the app id from metadata, the given user and role ids and the fixed platform "android". It then
 * builds the request and sends it immediately. Replies come back through onModelSuccesses, which
 * checks the tag but passes no result to any caller; the view and cancel methods of BasePresent
 * are empty.
 */
package com.sy7977.sdk.app.role;

import android.content.Context;
import android.view.View;

import com.sy7977.sdk.app.network.entity.request.CreateRoleRequestData;
import com.sy7977.sdk.app.network.entity.response.CreateRoleResponseData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.model.BaseModel;
import com.sy7977.sdk.app.network.model.CreateRoleModel;
import com.sy7977.sdk.app.network.present.BasePresent;
import com.sy7977.sdk.app.network.util.AssetsUtil;
import com.sy7977.sdk.util.MetadataHelper;

/**
 * 角色创建
 */
public class CreateRole implements BasePresent {
    private String mApp_channel;
    private String mApp_id;
    private String mUser_id_cr;
    private String mRole_id;
    private String mPlatform;

    private BaseModel mCreateRoleModel;

    public CreateRole(Context context, String mUser_id,String mRole_id) {
        mApp_channel =  AssetsUtil.getChannelId(context);
        mApp_id= MetadataHelper.getAppId(context);
        this.mUser_id_cr = mUser_id;
        this.mRole_id = mRole_id;
        mPlatform = "android";

        CreateRoleRequestData mCreateRoleRequestData = new CreateRoleRequestData(context,mApp_channel,mApp_id,mUser_id_cr,mRole_id,mPlatform);
        // The model reports back to this object, and executeTask runs at once, so creating an
        // instance is what sends the report.
        mCreateRoleModel = new CreateRoleModel(this,mCreateRoleRequestData);
        mCreateRoleModel.executeTask();
    }

    @Override
    public void attachView(View mRootView) {

    }

    @Override
    public boolean isViewAttached() {
        return false;
    }

    @Override
    public void detachView() {

    }

    @Override
    public void cancelTask(int mTaskId) {

    }


    @Override
    public void onModelSuccess(ResponseData rData) {

    }

    @Override
    public void onModelSuccesses(ResponseData rData,String st) {
        //仅为执行，不做回调
        try {
            // Only a reply tagged CreateRoleResponseData is examined. Exceptions such as a null
            // tag or a failed cast are swallowed.
            if(st.equals("CreateRoleResponseData")){
                CreateRoleResponseData mCreateRoleResponseData = (CreateRoleResponseData) rData;
                boolean s = mCreateRoleResponseData.getStates().equals("0");
            }
        } catch (Exception e) {

        }


    }

    @Override
    public void onModelFail(Error mError) {

    }
}
