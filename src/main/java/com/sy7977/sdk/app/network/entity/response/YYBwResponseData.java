/*
 * Checks the state of a reply. When it is "1" it calls SY7977SDK.getInstance().updatePay() while
 * the object is being built; otherwise it keeps msg.
 */
package com.sy7977.sdk.app.network.entity.response;

import com.sy7977.sdk.yyb.SY7977SDK;

import org.json.JSONException;
import org.json.JSONObject;

public class YYBwResponseData extends ResponseData {


    private String state;
    private String msg;
    public YYBwResponseData(String response) {
        super(response);
    }

    protected void parseDataJSON(JSONObject dataJSON) {

    }

    protected void parseDataString(String data) {
        try {
            JSONObject jo = new JSONObject(data);
           state = jo.getString("state");
            if (state.equals("1")) {
                // Runs for every instance built from a success reply, so building two objects from
                // the same text calls it twice. msg stays null on this branch.
                SY7977SDK.getInstance().updatePay();
            } else {
                msg = jo.getString("msg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getstates() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

}
