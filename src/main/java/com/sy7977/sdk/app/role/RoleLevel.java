/*
 * Reports a role's new level to the server. The constructor takes the app id from metadata, adds
 * the given user id, role id and level and the fixed platform "android", then builds the request
 * and sends it right away. No channel id is sent, unlike CreateRole and RoleOnline. The reply is
 * checked by tag in onModelSuccesses but not passed on, and the view and cancel methods are empty.
 */
package com.sy7977.sdk.app.role;

import android.content.Context;
import android.view.View;

import com.sy7977.sdk.app.network.entity.request.RoleLevelRequestData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.entity.response.RoleLevelResponseData;
import com.sy7977.sdk.app.network.model.BaseModel;
import com.sy7977.sdk.app.network.model.RoleLevelModel;
import com.sy7977.sdk.app.network.present.BasePresent;
import com.sy7977.sdk.util.MetadataHelper;

/**
 * 角色升级
 */
public class RoleLevel implements BasePresent {
   private String mTime_rl;
   private String mGame_sign_rl;
   private String mApp_id_rl;
   private String mUser_id_rl;
    private String mRole_id_rl;
    private String mLevel_rl;
    private String mPlatform_rl;
    private BaseModel mRoleLevelModel;

    /**
     * Each new instance sends exactly one level report from inside the constructor. The level is
     * passed on as a string without any check or conversion.
     */
    public RoleLevel(Context context, String mUser_id_rl,String mRole_id_rl,String mLevel_rl) {
        mApp_id_rl=MetadataHelper.getAppId(context);
        this.mUser_id_rl = mUser_id_rl;
        this.mRole_id_rl = mRole_id_rl;
        this.mLevel_rl = mLevel_rl;
        mPlatform_rl = "android";

        RoleLevelRequestData mRoleLevelRequestData = new RoleLevelRequestData(context,mApp_id_rl,mUser_id_rl,mRole_id_rl,mLevel_rl,mPlatform_rl);
        mRoleLevelModel = new RoleLevelModel(this,mRoleLevelRequestData);
        // The model was given this object as its callback, so its reply is delivered to
        // onModelSuccesses.
        mRoleLevelModel.executeTask();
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
            // Only a reply tagged RoleLevelResponseData is examined. Exceptions such as a null tag
            // or a failed cast are swallowed.
            if(st.equals("RoleLevelResponseData")){
                RoleLevelResponseData mRoleLevelResponseData = (RoleLevelResponseData) rData;
                boolean s = mRoleLevelResponseData.getStates().equals("0");
            }
        } catch (Exception e) {

        }



    }

    @Override
    public void onModelFail(Error mError) {

    }
}
