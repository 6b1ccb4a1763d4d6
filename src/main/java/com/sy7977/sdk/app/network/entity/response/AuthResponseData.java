/*
 * Parses an auth reply in parseDataString, which the base constructor calls. A state of "1" leads
 * to reading data.reg, and any other state leads to reading msg.
 */
package com.sy7977.sdk.app.network.entity.response;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthResponseData extends ResponseData {


    /**
     * These fields hide the base int state and msg. getstates() and getMsg() return these strings,
     * while the base getState() still returns the int.
     */
    private String state;
    private String msg;
    private String reg;
    private String datas;

    public AuthResponseData(String response) {
        super(response);
    }

    protected void parseDataJSON(JSONObject dataJSON) {
    }

    /**
     * getString turns a numeric state such as 1 into "1", and turns an object under data into JSON
     * text that is parsed again below. Any missing key throws, the exception is printed, and later
     * fields stay null.
     */
    protected void parseDataString(String datas) {
        try {
            JSONObject jo = new JSONObject(datas);
            state = jo.getString("state");
            if (state.equals("1")) {
                this.datas = jo.getString("data");
                JSONObject json = new JSONObject(this.datas);
                reg = json.getString("reg");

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

    public void setState(String state) {
        this.state = state;
    }

    public String getDatas() {
        return datas;
    }

    public void setDatas(String datas) {
        this.datas = datas;
    }

    public String getReg() {
        return reg;
    }

    public void setReg(String reg) {
        this.reg = reg;
    }


    public void setMsg(String msg) {
        this.msg = msg;
    }






}
