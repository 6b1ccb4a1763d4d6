/*
 * Fetches account credentials for an sdk_token. When the server returns a usable user name and
 * password, it logs that user in locally and saves the pair. The constructor builds the request
 * from the context and token and passes it, with this presenter, to GetAccountInfoModel.
 * executeTask() starts the request, and the model reports back through onModelSuccesses. The
 * context is kept because the save step needs it after the reply arrives. The other BasePresent
 * hooks do nothing, and isViewAttached always returns false.
 */
package com.sy7977.sdk.app.network.present;

import android.content.Context;
import android.view.View;

import com.sy7977.sdk.app.network.entity.request.GetAccountInfoRequestData;
import com.sy7977.sdk.app.network.entity.response.GetAccountInfoResponseData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.model.BaseModel;
import com.sy7977.sdk.app.network.model.GetAccountInfoModel;
import com.sy7977.sdk.entity.User;
import com.sy7977.sdk.util.SharedPreferencesUtil;
import com.sy7977.sdk.yyb.SY7977SDK;

public class GetAccountInfoPresent implements BasePresent{

    private BaseModel mGetAccountInfoModel;
    private String sdk_token;
    private Context context;

    public GetAccountInfoPresent(Context context,String sdk_token){
        this.context = context;
        this.sdk_token = sdk_token;
        GetAccountInfoRequestData getAccountInfoRequestData = new GetAccountInfoRequestData(context,sdk_token);
        mGetAccountInfoModel = new GetAccountInfoModel(this, getAccountInfoRequestData);
    }

    public void executeTask(){
        mGetAccountInfoModel.executeTask();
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
        try{
            // Replies are matched by the response class's simple name, and only state 1 is acted
            // on. Anything else leaves login state and saved data untouched.
            if (typeClassName.equals("GetAccountInfoResponseData")){
                GetAccountInfoResponseData getAccountInfoResponseData = (GetAccountInfoResponseData)data;
                if (getAccountInfoResponseData.getState() == 1){
                    String username = getAccountInfoResponseData.getUserName();
                    String password = getAccountInfoResponseData.getPassword();
                    User user = new User(username, password);
                    // checkUser() gates both steps, so a pair it rejects is neither logged in nor
                    // written over the saved login data.
                    if (user.checkUser()) {
                        // Login runs before the credentials are persisted. If loginLocalUser
                        // throws, control jumps to the catch below and SaveLoginData does not run.
                        SY7977SDK.getInstance().loginLocalUser(user);
                        SharedPreferencesUtil.SaveLoginData(context,username,password);
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onModelFail(Error error) {

    }
}
