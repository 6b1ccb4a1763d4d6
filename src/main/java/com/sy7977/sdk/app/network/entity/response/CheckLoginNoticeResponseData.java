/*
 * Reads the state of a reply and, only when that state is "0", its msg.
 */
package com.sy7977.sdk.app.network.entity.response;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckLoginNoticeResponseData extends ResponseData {

    private String state;
    private String msg;
    private String data;


    public CheckLoginNoticeResponseData(String response) {
        super(response);
    }

    protected void parseDataJSON(JSONObject dataJSON) {

    }

    protected void parseDataString(String datas) {
        try {
            JSONObject jo = new JSONObject(datas);
            state = jo.getString("state");
            // For any state other than "0", msg stays null. A missing state or msg key throws, the
            // exception is printed, and the rest stays unset.
            if (state.equals("0")) {
                msg = jo.getString("msg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public String getMsg() {
        return msg;
    }
    public String getstates() {
        return state;
    }



}
