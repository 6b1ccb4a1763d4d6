/*
 * Reads state and then, for any state other than "0", the o value inside data. For "0" it reads
 * msg instead.
 */
package com.sy7977.sdk.app.network.entity.response;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckResponseData extends ResponseData {


    private String state;
    private String msg;
    private String o;
    private String data;
    public CheckResponseData(String response) {
        super(response);
    }

    protected void parseDataJSON(JSONObject dataJSON) {

    }

    protected void parseDataString(String datas) {
        try {
            JSONObject jo = new JSONObject(datas);
            state = jo.getString("state");
            // This branch covers more than success. A state of "2" also comes here, and it then
            // needs data holding o, or a JSONException is printed and o stays null.
            if (!state.equals("0")) {

                JSONObject jo2 = new JSONObject(jo.getString("data"));
               o = jo2.getString("o");

            } else {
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

    public String getO() {
        return o;
    }

}
