/*
 * Stores the state of a reply as text, with a fixed success message for "1" and the server msg for
 * any other state.
 */
package com.sy7977.sdk.app.network.entity.response;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerLoginResponseData extends ResponseData {


    private String state;
    private String msg;

    public ServerLoginResponseData(String response) {
        super(response);
    }

    protected void parseDataJSON(JSONObject dataJSON) {

    }

    protected void parseDataString(String data) {
        try {
            JSONObject jo = new JSONObject(data);
            // A numeric state such as 1 becomes "1". A failure reply without msg throws, the
            // exception is printed, and msg stays null.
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
