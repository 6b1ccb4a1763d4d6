/*
 * Asks the server whether a user identified by an open platform name and open id is already
 * registered. If the server says the user is not registered, it tells the SDK singleton to record
 * a registration. The constructor builds the request and model but sends nothing until executeTask
 * is called, unlike the other role presenters. The reply arrives through onModelSuccesses, and the
 * view-related BasePresent methods do nothing.
 */
package com.sy7977.sdk.app.role;

import android.content.Context;
import android.view.View;

import com.sy7977.sdk.app.network.entity.request.CheckOtherPlatformRegRequestData;
import com.sy7977.sdk.app.network.entity.response.CheckOtherPlatformRegResponseData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.model.BaseModel;
import com.sy7977.sdk.app.network.model.CheckOtherPlatformRegModel;
import com.sy7977.sdk.app.network.present.BasePresent;
import com.sy7977.sdk.util.Logger;
import com.sy7977.sdk.yyb.SY7977SDK;

/**
 * 检查广点通平台用户是否已注册
 */
public class CheckOtherPlatformReg implements BasePresent {
    private BaseModel mCheckOtherPlatformRegModel;
    private String openplatform, openid;

    public CheckOtherPlatformReg(Context context, String mOpenplatform, String mOpenid) {
        openplatform = mOpenplatform;
        openid = mOpenid;

        CheckOtherPlatformRegRequestData mCheckOtherPlatformRegRequestData = new CheckOtherPlatformRegRequestData(context, openplatform, openid);
        // The model gets this object as its callback target, so its replies come back to
        // onModelSuccesses.
        mCheckOtherPlatformRegModel = new CheckOtherPlatformRegModel(this, mCheckOtherPlatformRegRequestData);
    }

    public void executeTask() {
        mCheckOtherPlatformRegModel.executeTask();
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

    /**
     * The model tags each reply with a type name. Only the CheckOtherPlatformRegResponseData tag
     * is handled, and any other tag is ignored.
     */
    @Override
    public void onModelSuccesses(ResponseData rData,String st) {
        // Any exception, for example from a null tag or reg value or a failed cast, is swallowed,
        // so the steps after it are skipped without notice.
        try {
            if(st.equals("CheckOtherPlatformRegResponseData")){
                CheckOtherPlatformRegResponseData mCheckOtherPlatformRegResponseData = (CheckOtherPlatformRegResponseData) rData;
                // State 1 means the query succeeded. A reg value of "1" then means the user is
                // already registered, and any other value triggers updateRegister. Any state other
                // than 1 is only logged as an error.
                if(mCheckOtherPlatformRegResponseData.getState()==1){
                    if(mCheckOtherPlatformRegResponseData.getReg().equals("1")){
                        //用户已注册
                        Logger.d("广点通日志","用户已注册");
                    }else{
                        //用户没有注册
                        SY7977SDK.getInstance().updateRegister();
                    }
                }else{
                    Logger.e("广点通日志","获取注册接口错误");
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onModelFail(Error mError) {

    }
}
