/*
 * Keeps the text state of a reply and derives a message from it: a fixed success text for "1",
 * otherwise the server msg.
 */
package com.sy7977.sdk.app.network.entity.response;

import org.json.JSONException;
import org.json.JSONObject;

public class RoleLevelResponseData extends ResponseData {


    private String state;
    private String msg;

    public RoleLevelResponseData(String response) {
        super(response);
    }

    protected void parseDataJSON(JSONObject dataJSON) {

    }

    protected void parseDataString(String data) {
        try {
            JSONObject jo = new JSONObject(data);
           // getString turns a numeric 1 into "1". A missing state, or a missing msg on a failure
           // reply, throws, the exception is printed, and msg stays null.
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
