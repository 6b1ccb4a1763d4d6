/* Stand-in for the YSDK (QQ / WeChat sign-in and billing), which is not to be had here: see README.md. */
package com.tencent.ysdk.module.pay;

public class PayRet {
    /** 0: the pay flow ran; payState then tells its outcome. */
    public int ret;
    /** 0: paid; 1: not paid. */
    public int payState;
    public int flag;
}
