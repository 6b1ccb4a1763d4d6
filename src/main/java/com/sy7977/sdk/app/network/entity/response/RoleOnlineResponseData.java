/*
 * Stores the state of a reply as text, and sets msg to a fixed success text for "1" or to the
 * server msg otherwise.
 */
package com.sy7977.sdk.app.network.entity.response;

import org.json.JSONException;
import org.json.JSONObject;

public class RoleOnlineResponseData extends ResponseData {


    private String state;
    private String msg;

    public RoleOnlineResponseData(String response) {
        super(response);
    }

    protected void parseDataJSON(JSONObject dataJSON) {

    }

    protected void parseDataString(String data) {
        try {
            JSONObject jo = new JSONObject(data);
            // A numeric state becomes text here. If this key is missing, the exception is printed
            // and both fields stay null.
            state = jo.getString("state");
            if (state.equals("1")) {
                msg = "认证成功";

            } else {
                msg = jo.getString("msg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getStates() {
        return state;
    }

    public String getMsg() {
        return msg;
    }



}
