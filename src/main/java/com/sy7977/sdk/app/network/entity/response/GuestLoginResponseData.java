/*
 * Reads username, pic and password from the data object that the base class passes to
 * parseDataJSON.
 */
package com.sy7977.sdk.app.network.entity.response;

import org.json.JSONObject;

public class GuestLoginResponseData extends ResponseData {

    private String username;
    private String pic;
    private String password;

    public GuestLoginResponseData(String response) {
        super(response);
    }

    protected void parseDataJSON(JSONObject dataJSON) {
        // dataJSON is null when data is absent or is not an object, and then all three fields stay
        // null. Missing keys inside an object become empty strings.
        if (dataJSON != null) {
            this.username = dataJSON.optString("username", "");
            this.pic = dataJSON.optString("pic", "");
            this.password = dataJSON.optString("password", "");
        }
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
