/*
 * Drives SDK entry points directly, against the test's API server (api): yyb_login after a QQ
 * sign-in, the file and login-name helpers, and jsonToString. Each check reads back what the call
 * produced, through the callback, the recorded requests or the stored value.
 */
package com.tencent.tmgp.qhyhtl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.sy7977.sdk.app.network.entity.response.OtherPlatformLoginResponseData;
import com.sy7977.sdk.app.network.util.LoginInfoUtil;
import com.sy7977.sdk.app.network.util.SdCardFileHelper;
import com.sy7977.sdk.callback.YYBLoginCallback;
import com.sy7977.sdk.entity.Error;
import com.sy7977.sdk.yyb.SY7977SDK;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

public class SdkCallsTest extends AppTestBase {

    @Test
    public void yybLoginOverlayClosesOnTapAndSignsIn() throws Exception {
        start();
        // The QQ sign-in comes first, so its auth request is at index 0 and the account it creates
        // takes the server's first id, 10000.
        tap("qq_iv");
        List<OtherPlatformLoginResponseData> logins = new ArrayList<>();
        SY7977SDK.getInstance().yyb_login(main, new YYBLoginCallback() {
            @Override
            public void onSuccess(OtherPlatformLoginResponseData data) {
                logins.add(data);
            }

            // Left empty on purpose: a failed login adds nothing to logins, and the size check
            // below then fails the test.
            @Override
            public void onError(Error error) {
            }
        });
        // The overlay that yyb_login opens must show the WeChat button, and tapping it must close
        // the overlay.
        assertTrue(shown("wechat_iv"));
        tap("wechat_iv");
        assertFalse(shown("wechat_iv"));
        // Index 1 is the WeChat auth request, sent after the QQ one; opentype wx marks it.
        assertEquals("wx", sent("auth").get(1).get("opentype"));
        assertEquals(1, logins.size());
        // ApiServer numbers accounts from 10000 and uses one id per new account. The QQ openid
        // took 10000, so the new WeChat openid gets 10001.
        assertEquals("10001", logins.get(0).getUserId());
        String logged = logins.get(0).toString();
        // The account's toString must contain neither the password nor the sdk_token, so a log of
        // the object cannot leak them.
        assertFalse(logged.contains(logins.get(0).getPassword()) || logged.contains(logins.get(0).getSdk_token()));
    }

    @Test
    public void savedTextAndTheLoginNameReadBackWhole() {
        // External storage is marked as mounted first, so the save has storage to write to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The text is 241 characters, or 721 bytes in UTF-8: one ASCII byte, then 60 times four
        // three-byte characters. A read that cut the text by length, or split a character, would
        // not match.
        String text = "x" + "设备标识".repeat(60);
        assertTrue(SdCardFileHelper.saveContent(RuntimeEnvironment.getApplication(), "min77/text", text));
        assertEquals(text, SdCardFileHelper.getContent(RuntimeEnvironment.getApplication(), "min77/text"));

        // The login name has its own save and read pair, and must come back unchanged.
        LoginInfoUtil.saveLoginUsername(RuntimeEnvironment.getApplication(), "sy10000");
        assertEquals("sy10000", LoginInfoUtil.getLoginUsername(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void jsonToStringSortsTheKeys() {
        // Keys come out sorted, whatever their order in the JSON. The number 1 is written without
        // quotes, and the empty value leaves a bare c=.
        assertEquals("a=1&b=x&c=", SY7977SDK.getInstance().jsonToString("{\"c\":\"\",\"a\":1,\"b\":\"x\"}"));
        // Text that is not JSON gives an empty string rather than an exception.
        assertEquals("", SY7977SDK.getInstance().jsonToString("not json"));
    }
}
