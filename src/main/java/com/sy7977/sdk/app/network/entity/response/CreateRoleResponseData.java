/*
 * Logs the raw reply, then keeps its state as text and chooses a message based on it.
 */
package com.sy7977.sdk.app.network.entity.response;

import com.sy7977.sdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateRoleResponseData extends ResponseData {


    private String state;
    private String msg;

    public CreateRoleResponseData(String response) {
        super(response);
    }

    protected void parseDataJSON(JSONObject dataJSON) {

    }

    protected void parseDataString(String data) {
        try {
          // Logs the whole response text at debug level before parsing, so a malformed body still
          // shows up.
          Logger.d("测试日志",data);
            JSONObject jo = new JSONObject(data);
           state = jo.getString("state");
            // On "1", msg is a fixed success text rather than the server msg. Any other state
            // reads msg, which throws if that key is absent.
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
