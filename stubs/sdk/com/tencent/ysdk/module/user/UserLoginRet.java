/* Stand-in for the YSDK (QQ / WeChat sign-in and billing), which is not to be had here: see README.md. */
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    public int flag;
    public String msg;
    public int platform;
    public String open_id;
    public String pf;
    public String pf_key;
    public String accessToken;
    public String payToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getPayToken() {
        return payToken;
    }
}
