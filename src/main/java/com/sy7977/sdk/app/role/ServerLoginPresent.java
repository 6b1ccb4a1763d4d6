/*
 * Records a login to a game server. The constructor takes the app id from metadata, adds the given
 * server id, user id and login time and the fixed platform "android", then builds the request and
 * sends it immediately. MetadataHelper is imported here from the network util package, not the one
 * the other role presenters use. Replies come back through onModelSuccesses and are not passed on,
 * and the view and cancel methods are empty.
 */
package com.sy7977.sdk.app.role;

import android.content.Context;
import android.view.View;

import com.sy7977.sdk.app.network.entity.request.ServerLoginRequestData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.entity.response.ServerLoginResponseData;
import com.sy7977.sdk.app.network.model.BaseModel;
import com.sy7977.sdk.app.network.model.ServerLoginModel;
import com.sy7977.sdk.app.network.present.BasePresent;
import com.sy7977.sdk.app.network.util.MetadataHelper;

/**
 * 服务器登录统计
 */
public class ServerLoginPresent implements BasePresent {
   private String mTime_rl;
   private String mGame_sign_rl;
   private String mApp_id_rl;
   private String mServer_id;
    private String mUser_id;
    private String mLogin_time;
    private String mPlatform_rl;
    private BaseModel mServerLoginModel;

    /**
     * The login time is sent as the caller's string, unchanged; this class never reads or formats
     * a clock itself.
     */
    public ServerLoginPresent(Context context, String mServer_id, String mUser_id,String mLogin_time) {
        mApp_id_rl= MetadataHelper.getAppId(context);
        this.mServer_id = mServer_id;
        this.mUser_id = mUser_id;
        this.mLogin_time = mLogin_time;
        mPlatform_rl = "android";

        ServerLoginRequestData mServerLoginRequestData = new ServerLoginRequestData(context,mApp_id_rl,mServer_id,mUser_id,mLogin_time,mPlatform_rl);
        mServerLoginModel = new ServerLoginModel(this,mServerLoginRequestData);
        // The model was given this object as its callback, so constructing the presenter both
        // sends the report and routes the reply to onModelSuccesses.
        mServerLoginModel.executeTask();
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
            // Only a reply whose tag equals "ServerLoginRequestData" is examined. Replies with any
            // other tag are ignored, and exceptions are swallowed.
            if(st.equals("ServerLoginRequestData")){
                ServerLoginResponseData mServerLoginResponseData = (ServerLoginResponseData) rData;
                boolean s = mServerLoginResponseData.getStates().equals("0");
            }
        } catch (Exception e) {

        }



    }

    @Override
    public void onModelFail(Error mError) {

    }
}
