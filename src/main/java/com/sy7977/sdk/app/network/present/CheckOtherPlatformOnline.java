/*
 * Asks the server whether the player is online on another platform and uses the reply to decide
 * whether to start a local login. The constructor builds the request with openplatform fixed to
 * "yyb". It hands that request, together with this presenter, to CheckOtherPlatformOnlineModel.
 * executeTask() starts the model, which reports back through onModelSuccesses. Only that callback
 * has behaviour: the view, cancel and failure hooks are empty, and isViewAttached always returns
 * false.
 */
package com.sy7977.sdk.app.network.present;

import android.content.Context;
import android.view.View;

import com.sy7977.sdk.app.network.entity.request.CheckOtherPlatformOnlineRequestData;
import com.sy7977.sdk.app.network.entity.response.CheckOtherPlatformOnlineResponseData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.model.BaseModel;
import com.sy7977.sdk.app.network.model.CheckOtherPlatformOnlineModel;
import com.sy7977.sdk.config.SDKConstants;
import com.sy7977.sdk.util.Logger;
import com.sy7977.sdk.yyb.SY7977SDK;

public class CheckOtherPlatformOnline implements BasePresent {
    private BaseModel mCheckOtherPlatformOnlineModel;
    private String appId;
    /**
     * Platform tag sent in the request. It is read only in the constructor, so changing it after
     * construction has no effect.
     */
    private String openplatform = "yyb";
    public CheckOtherPlatformOnline(Context context){
        CheckOtherPlatformOnlineRequestData checkOtherPlatformOnlineRequestData = new CheckOtherPlatformOnlineRequestData(context, openplatform);
        mCheckOtherPlatformOnlineModel = new CheckOtherPlatformOnlineModel(this, checkOtherPlatformOnlineRequestData);
    }

    public void executeTask(){
        mCheckOtherPlatformOnlineModel.executeTask();
    }
    @Override
    public void detachView() {

    }
    @Override
    public void attachView(View view) {

    }

    @Override
    public boolean isViewAttached() {
        return false;
    }

    @Override
    public void cancelTask(int taskType) {

    }

    @Override
    public void onModelSuccess(ResponseData data) {

    }

    @Override
    public void onModelSuccesses(ResponseData data, String typeClassName) {
        try {
            Logger.d("pTest:" + typeClassName);
            // The model passes the response class's simple name. Any other name is ignored, which
            // keeps the cast below limited to a matching type.
            if (typeClassName.equals("CheckOtherPlatformOnlineResponseData")) {
                CheckOtherPlatformOnlineResponseData checkOtherPlatformOnlineResponseData = (CheckOtherPlatformOnlineResponseData)data;
                // Only state 1 goes further. Other states neither log in nor log the online flag.
                if (checkOtherPlatformOnlineResponseData.getState() == 1) {
                        // Local login is skipped only when isOnline is exactly "1" and
                        // SDKConstants.CLOSELOGIN is set. For example, "1" with CLOSELOGIN false,
                        // or "0" with either setting, still reaches loginLocal(). Writing
                        // "1".equals also sends a null isOnline to the login branch instead of
                        // throwing.
                        if ("1".equals(checkOtherPlatformOnlineResponseData.getIsOnline()) && SDKConstants.CLOSELOGIN) {
                            // online on another platform with login closed: no local login
                        } else {
                            SY7977SDK.getInstance().loginLocal();
                        }
                    Logger.d("onlineTest:"+checkOtherPlatformOnlineResponseData.getIsOnline());
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onModelFail(Error error) {

    }
}
