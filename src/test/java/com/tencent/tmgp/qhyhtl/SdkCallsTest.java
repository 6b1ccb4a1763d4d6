package com.tencent.tmgp.qhyhtl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sy7977.sdk.app.network.entity.response.OtherPlatformLoginResponseData;
import com.sy7977.sdk.callback.YYBLoginCallback;
import com.sy7977.sdk.entity.Error;
import com.sy7977.sdk.yyb.SY7977SDK;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SdkCallsTest extends AppTestBase {

    @Test
    public void yybLoginOverlayClosesOnTapAndSignsIn() throws Exception {
        start();
        tap("qq_iv");
        List<String> users = new ArrayList<>();
        SY7977SDK.getInstance().yyb_login(main, new YYBLoginCallback() {
            @Override
            public void onSuccess(OtherPlatformLoginResponseData data) {
                users.add(data.getUserId());
            }

            @Override
            public void onError(Error error) {
            }
        });
        assertTrue(shown("wechat_iv"));
        tap("wechat_iv");
        assertFalse(shown("wechat_iv"));
        assertEquals("wx", sent("auth").get(1).get("opentype"));
        assertEquals(List.of("10001"), users);
    }

    @Test
    public void jsonToStringSortsTheKeys() {
        assertEquals("a=1&b=x&c=", SY7977SDK.getInstance().jsonToString("{\"c\":\"\",\"a\":1,\"b\":\"x\"}"));
        assertEquals("", SY7977SDK.getInstance().jsonToString("not json"));
    }
}
