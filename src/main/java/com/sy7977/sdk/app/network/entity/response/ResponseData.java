/*
 * Base class for the reply parsers. The constructor stores the raw text, sets state to -1 and runs
 * parseResponse. parseResponse first passes the text to parseDataString, then sets state, msg and
 * the data object, and passes that object to parseDataJSON. Subclass fields are filled inside this
 * constructor, before the subclass's own field initializers run, so an initializer on such a field
 * would replace the parsed value.
 */
package com.sy7977.sdk.app.network.entity.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回类,返回的Json数据解析类
 *   说明：state为返回状态，1成功
 *         msg为提示信息
 *         data包含的数据为业务相关数据
 *  例:{"state":1,"msg":"","data":{}}
 */
public class ResponseData {

    private String rawResponse;

    protected int state;

    protected String msg;

    private JSONObject dataJSON;  //返回内容中的数据

    public ResponseData(String response) {
        this.rawResponse = response;

        // -1 stays in place when the text is not JSON, and getError then reports it.
        setState(-1);
        parseResponse(response);
    }

    /**
     * 获取原始返回数据
     */
    public String getRawResponse() {
        return rawResponse;
    }

    /**
     * 解析字符串
     */
    private void parseResponse(String rawResponse) {
        // Runs before the fields below are set, so the later lines replace any writes a subclass
        // makes there to the inherited state or msg.
        parseDataString(rawResponse);
        // 解析data
        try {
            JSONObject json = new JSONObject(rawResponse);
            // optInt also turns the text "1" into 1. A missing state gives -1.
            setState(json.optInt("state", -1));
            msg = json.optString("msg", "");
            dataJSON = json.optJSONObject("data");
            parseDataJSON(dataJSON);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析data
     */
    protected void parseDataJSON(JSONObject dataJSON) {

    }

    /**
     * 解析整体str
     */
    protected void parseDataString(String rawResponse) { }

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public JSONObject getDataJSON() {
        return dataJSON;
    }

    /**
     * 状态不为1时返回错误，否则返回null
     */
    public com.sy7977.sdk.entity.Error getError() {
        // Uses the base msg field, not an overridden getMsg. For example, {"state":0,"msg":"x"}
        // gives Error(0, "x"), and state 1 gives null.
        return (1 != getState()) ? new com.sy7977.sdk.entity.Error(getState(), msg) : null;
    }

    public void setState(int state) {
        this.state = state;
    }

}
