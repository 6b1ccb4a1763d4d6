/*
 * Reads is_online from data when state is 1, and reads msg otherwise.
 */
package com.sy7977.sdk.app.network.entity.response;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckOtherPlatformOnlineResponseData extends ResponseData{

    private String datas;
    private String isOnline;

    public CheckOtherPlatformOnlineResponseData(String response) {
        super(response);
    }

    protected void parseDataJSON(JSONObject dataJSON) {
    }

    protected void parseDataString(String data) {
        try {
            JSONObject jo = new JSONObject(data);
            // This sets the inherited int state and msg. The base parseResponse runs after this
            // method and sets both again from the same JSON, so its values are the ones kept.
            state = jo.getInt("state");
            if (state == 1) {
                datas = jo.getString("data");
                JSONObject json = new JSONObject(datas);
                isOnline = json.getString("is_online");
            } else {
                msg = jo.getString("msg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

}
