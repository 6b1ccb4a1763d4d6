/*
 * Requests a guest account from the server. If the reply holds a valid user name and password, it
 * logs that user in locally and stores the credentials. The constructor needs only a context to
 * build the request, which it passes with this presenter to GuestLoginModel. executeTask() sends
 * the request, and the model delivers the result to onModelSuccesses. The remaining BasePresent
 * methods do nothing, and isViewAttached always reports false.
 */
package com.sy7977.sdk.app.network.present;

import android.content.Context;
import android.view.View;

import com.sy7977.sdk.app.network.entity.request.GuestLoginRequestData;
import com.sy7977.sdk.app.network.entity.response.GuestLoginResponseData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.model.BaseModel;
import com.sy7977.sdk.app.network.model.GuestLoginModel;
import com.sy7977.sdk.entity.User;
import com.sy7977.sdk.util.SharedPreferencesUtil;
import com.sy7977.sdk.yyb.SY7977SDK;

public class GuestLoginPresent implements BasePresent{
    private BaseModel mGuestLoginModel;
    private Context context;

    public GuestLoginPresent(Context context){
        this.context = context;
        GuestLoginRequestData guestLoginRequestData = new GuestLoginRequestData(context);
        mGuestLoginModel = new GuestLoginModel(this, guestLoginRequestData);
    }

    public void executeTask(){
        mGuestLoginModel.executeTask();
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
            // Only a reply named GuestLoginResponseData with state 1 is handled.
            if (typeClassName.equals("GuestLoginResponseData")){
                GuestLoginResponseData guestLoginResponseData = (GuestLoginResponseData)data;
                if (guestLoginResponseData.getState() == 1){
                     String username = guestLoginResponseData.getUsername();
                    String password = guestLoginResponseData.getPassword();
                    User user = new User(username, password);
                    // Login and save are both skipped when checkUser() rejects the pair. An
                    // exception anywhere in this block is printed and not rethrown.
                    if (user.checkUser()) {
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
