/*
 * Parses a login reply in parseDataString, which runs inside the base constructor. When state is
 * "1" it copies nine string values out of the data object; otherwise it keeps msg. The getters
 * only return what that parse stored. The text state and msg here hide the base fields:
 * getstates() gives the text state while the base getState() gives the int, and getMsg() returns
 * the text msg from this class.
 */
package com.sy7977.sdk.app.network.entity.response;

import com.sy7977.sdk.util.JsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherPlatformLoginResponseData extends ResponseData {

    /**
     * Text form of state. It stays null if the reply is not JSON.
     */
    private String state;
    private String msg;
    private String datas;
    private String code;
    private String o;
    private String token;
    private String sdk_token;
    private String user_id;
    private String username;
    private String password;
    private String auth_type;
    private String h5_game_url;


    public OtherPlatformLoginResponseData(String response) {
        super(response);
    }

    protected void parseDataJSON(JSONObject dataJSON) {
    }

    protected void parseDataString(String data) {
        try {
            JSONObject jo = new JSONObject(data);
            // Values are read through JsonHelper rather than JSONObject.getString. The datas text
            // is then parsed again as an object.
            state = JsonHelper.getString(jo, "state");
            if (state.equals("1")) {
                datas = JsonHelper.getString(jo, "data");
                // Throws if data is not the text of a JSON object. The catch then prints the
                // exception, and every value below stays null.
                JSONObject json = new JSONObject(datas);
                code = JsonHelper.getString(json, "code");
                token = JsonHelper.getString(json, "token");
                user_id = JsonHelper.getString(json, "user_id");
                username = JsonHelper.getString(json, "username");
                auth_type = JsonHelper.getString(json, "auth_type");
                sdk_token = JsonHelper.getString(json, "sdk_token");
                password = JsonHelper.getString(json, "password");
                h5_game_url = JsonHelper.getString(json, "h5_game_url");
                o = JsonHelper.getString(json,"o");
            } else {
                // msg is read only when state is not "1", so after a successful reply getMsg()
                // returns null.
                msg = JsonHelper.getString(jo, "msg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getstates() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return user_id;

    }

    public String getUsername() {
        return username;
    }

    public String getAuthType() {
        return auth_type;
    }

    public String getH5_game_url() {
        return h5_game_url;
    }

    public void setH5_game_url(String h5_game_url) {
        this.h5_game_url = h5_game_url;
    }

    public String getSdk_token() {
        return sdk_token;
    }

    public void setSdk_token(String sdk_token) {
        this.sdk_token = sdk_token;
    }

    public String getO() {
        return o;
    }

    public void setO(String o) {
        this.o = o;
    }

    /**
     * password, sdk_token and the data text that holds them are left out. Adding them would print
     * them wherever this object is logged.
     */
    @Override
    public String toString() {
        return "OtherPlatformLoginResponseData [state=" + state + ", msg="
                + msg + ", code=" + code + ", token="
                + token + ", user_id=" + user_id + ", username=" + username
                + ", auth_type=" + auth_type + ", h5_game_url=" + h5_game_url + ", o="+o+"]";
    }
}
