/*
 * When state is 1, takes username and password from an object stored under data at key
 * SDKConstants.SDK_TOKEN. Otherwise it reads msg.
 */
package com.sy7977.sdk.app.network.entity.response;

import android.text.TextUtils;

import com.sy7977.sdk.config.SDKConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAccountInfoResponseData extends ResponseData {

    private String datas;
    private String userName;
    private String password;

    public GetAccountInfoResponseData(String response) {
        super(response);
    }

    protected void parseDataJSON(JSONObject dataJSON) {
    }

    protected void parseDataString(String data) {
        try {
            JSONObject jo = new JSONObject(data);
            // The base parseResponse runs after this method, so these writes to the inherited
            // state and msg are replaced.
            state = jo.getInt("state");
            if (state == 1) {
                datas = jo.getString("data");
                // An empty data string skips the nested parse and leaves both fields null.
                // Non-empty data must hold the SDK_TOKEN entry, and that entry's value is parsed
                // again as a JSON object.
                if (!TextUtils.isEmpty(datas)){
                    JSONObject json = new JSONObject(datas);
                    String user = json.getString(SDKConstants.SDK_TOKEN);
                    JSONObject usjson = new JSONObject(user);
                    if (usjson!=null){
                        // A missing key throws and the exception is printed. A missing password
                        // still leaves userName set.
                        userName = usjson.getString("username");
                        password = usjson.getString("password");
                    }
                }

            } else {
                msg = jo.getString("msg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
