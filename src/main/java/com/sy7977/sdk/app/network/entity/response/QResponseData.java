/*
 * Keeps the state and msg of a reply as text, and acts on SY7977SDK from the parse step when state
 * is "1".
 */
package com.sy7977.sdk.app.network.entity.response;

import com.sy7977.sdk.yyb.SY7977SDK;

import org.json.JSONException;
import org.json.JSONObject;

public class QResponseData extends ResponseData {


    private String state;
    private String msg;

    public QResponseData(String response) {
        super(response);
    }

    protected void parseDataJSON(JSONObject dataJSON) {

    }

    /**
     * A state of "1" calls updatePay() while the object is being built, once for each instance.
     */
    protected void parseDataString(String data) {
        try {
            JSONObject jo = new JSONObject(data);
           // A missing state throws before msg is read, which leaves both null.
           state = jo.getString("state");
            // optString gives an empty string when msg is absent, so msg is not null once state
            // has been read.
            msg = jo.optString("msg", "");
            if (state.equals("1")) {
                SY7977SDK.getInstance().updatePay();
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
