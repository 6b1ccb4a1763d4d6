/*
 * Reads reg from data when state is 1, and reads msg otherwise.
 */
package com.sy7977.sdk.app.network.entity.response;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckOtherPlatformRegResponseData extends ResponseData{

    private String reg;
    private String datas;

    public CheckOtherPlatformRegResponseData(String response) {
        super(response);
    }

    protected void parseDataJSON(JSONObject dataJSON) {
    }

    protected void parseDataString(String data) {
        try {
            JSONObject jo = new JSONObject(data);
            // getInt also accepts the text "1". The base class resets state and msg from optInt
            // and optString right after this method returns.
            state = jo.getInt("state");
            if (state == 1) {
                datas = jo.getString("data");
                JSONObject json = new JSONObject(datas);
                // An object under data comes back from getString as JSON text and is parsed again
                // here. A missing reg throws and leaves reg null.
                reg = json.getString("reg");
            } else {
                msg = jo.getString("msg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getReg() {
        return reg;
    }



}
