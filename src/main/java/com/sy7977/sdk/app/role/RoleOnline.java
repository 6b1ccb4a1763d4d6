/*
 * Reports that a role is online. The constructor collects the channel id from assets, the app id
 * from metadata, the given user and role ids and the fixed platform "android". It then builds the
 * request and sends it at once. Replies reach onModelSuccesses, which checks the tag but passes no
 * result on, and the view and cancel methods of BasePresent do nothing.
 */
package com.sy7977.sdk.app.role;

import android.content.Context;
import android.view.View;

import com.sy7977.sdk.app.network.entity.request.RoleOnlineRequestData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.entity.response.RoleOnlineResponseData;
import com.sy7977.sdk.app.network.model.BaseModel;
import com.sy7977.sdk.app.network.model.RoleOnlineModel;
import com.sy7977.sdk.app.network.present.BasePresent;
import com.sy7977.sdk.app.network.util.AssetsUtil;
import com.sy7977.sdk.util.MetadataHelper;

/**
 * 角色在线
 */
public class RoleOnline implements BasePresent {
    private String mApp_channel;
    private String mApp_id;
    private String mUser_id_cr;
    private String mRole_id;
    private String mPlatform;

    private BaseModel mRoleOnlineModel;

    public RoleOnline(Context context, String mUser_id, String mRole_id) {
        mApp_channel = AssetsUtil.getChannelId(context);
        mApp_id = MetadataHelper.getAppId(context);
        this.mUser_id_cr = mUser_id;
        this.mRole_id = mRole_id;
        mPlatform = "android";

        RoleOnlineRequestData mRoleOnlineRequestData = new RoleOnlineRequestData(context, mApp_channel, mApp_id, mUser_id_cr, mRole_id, mPlatform);
        mRoleOnlineModel = new RoleOnlineModel(this, mRoleOnlineRequestData);
        // Sending starts in the constructor, so each new RoleOnline instance makes one report.
        // Repeated reports need new instances.
        mRoleOnlineModel.executeTask();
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
    public void onModelSuccesses(ResponseData rData, String st) {
        //仅为执行，不做回调
        try {
            // Only a reply tagged RoleOnlineResponseData is examined. Exceptions such as a null
            // tag or a failed cast are swallowed.
            if (st.equals("RoleOnlineResponseData")) {
                RoleOnlineResponseData mRoleOnlineResponseData = (RoleOnlineResponseData) rData;
                boolean s = mRoleOnlineResponseData.getStates().equals("0");
            }
        } catch (Exception e) {

        }


    }

    @Override
    public void onModelFail(Error mError) {

    }
}
