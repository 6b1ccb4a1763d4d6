/*
 * Reads order_sn, balance and amount from data when state is "1", and msg otherwise. All values
 * are stored as text during the base constructor.
 */
package com.sy7977.sdk.app.network.entity.response;

import org.json.JSONException;
import org.json.JSONObject;

public class YYBOrderResponseData extends ResponseData {


    private String state;
    private String msg;
    private String datas;
    private String order_sn;
    private String balance;
    private String amount;

    public YYBOrderResponseData(String response) {
        super(response);
    }

    protected void parseDataJSON(JSONObject dataJSON) {

    }

    protected void parseDataString(String data) {
        try {
            JSONObject jo = new JSONObject(data);
           state = jo.getString("state");
            if (state.equals("1")) {
                // When data is an object, getString returns its JSON text, which is parsed again
                // on the next line.
                datas = jo.getString("data");
                JSONObject json = new JSONObject(datas);
                // All three keys are required and are read in this order. If balance is missing,
                // order_sn stays set while balance and amount stay null.
                order_sn = json.getString("order_sn");
                balance = json.getString("balance");
                amount = json.getString("amount");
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

    public String getOrderSn() {
        return order_sn;
    }

    public String getBalance() {
        return balance;
    }

    public String getAmount() {
        return amount;
    }
}
