/*
 * Checks the ways the app signs a player in and out, end to end against the test's API server. It
 * covers QQ through auth then otherlogin, registration reporting through checkreg, toasts on
 * refusal, the local sign-in chain when the channel is offline, and logout to the 404 page. Within
 * one test the server keeps the accounts it made and the openids it was asked about, so a second
 * sign-in depends on the first. Results are read from the "user" preferences, the game WebView's
 * URL, the overlay buttons and GDTAction.log.
 */
package com.tencent.tmgp.qhyhtl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.qq.gdt.action.GDTAction;
import com.sy7977.sdk.yyb.SY7977SDK;
import com.tencent.tmgp.qhyhtl.webview.WebAppInterface;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stub.Host;

public class SignInTest extends AppTestBase {

    /**
     * Sign-in keeps the player's username, password and sdkTokenId here. The offline test edits
     * this store to force the next start down a different sign-in path.
     */
    private SharedPreferences user() {
        return main.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    @Test
    public void qqSignInLoadsTheGameAndSavesTheAccount() throws Exception {
        start();
        tap("qq_iv");
        // The first otherlogin request. Its openid must be the one the auth request sent, so both
        // concern the same QQ account.
        Map<String, String> login = sent("otherlogin").get(0);
        assertEquals("qq", sent("auth").get(0).get("opentype"));
        assertEquals(login.get("openid"), sent("auth").get(0).get("openid"));
        // The first account ApiServer creates gets id 10000. Its h5_game_url, ending in
        // game?user_id=10000, is what the game WebView must load.
        assertEquals(api.url() + "game?user_id=10000", game().getUrl());
        assertFalse(shown("qq_iv"));
        assertEquals("sy10000", user().getString("username", ""));
        assertNotNull(user().getString("sdkTokenId", null));
        // An openid never asked about before is reported once as REGISTER, with the openid as
        // outer_action_id.
        assertTrue(GDTAction.log.contains("REGISTER {\"outer_action_id\":\"" + login.get("openid") + "\"}"));
    }

    @Test
    public void aKnownOpenIdIsNotReportedAsRegistered() throws Exception {
        start();
        tap("qq_iv");
        tap("logout");
        tap("qq_iv");
        // ApiServer answers checkreg with reg 0 the first time it is asked about an openid and
        // with 1 after that. So of the two sign-ins, only the first logs REGISTER.
        assertEquals(2, sent("checkreg").size());
        assertEquals(1, GDTAction.log.stream().filter(a -> a.startsWith("REGISTER")).count());
    }

    @Test
    public void aRefusedAuthOrAFailedYsdkLoginToasts() throws Exception {
        start();
        // An empty access token makes ApiServer refuse the auth request, and its refusal message
        // must reach the player as a toast. Sign-in stops there, so no otherlogin is sent and the
        // overlay stays.
        YSDKApi.nextAccessToken = "";
        tap("qq_iv");
        assertEquals("授权失败: access_token 为空", ShadowToast.getTextOfLatestToast());
        assertTrue(sent("otherlogin").isEmpty());
        assertTrue(shown("qq_iv"));

        // A YSDK login result with flag 1004 is fed straight to the SDK's callback, which must
        // answer with its own toast text.
        UserLoginRet ret = new UserLoginRet();
        ret.flag = 1004;
        SY7977SDK.ysdkCallback.OnLoginNotify(ret);
        assertEquals("手机未安装手Q，请安装后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineChannelSignsInAsGuestThenBySavedUserThenBySavedToken() throws Exception {
        // With is_online 0 from checkonline and no cashier level, the app signs in at start and
        // the overlay stays hidden.
        useApi("0", null);
        start();
        // First start: nothing is saved yet, so one guest account is made and then signed in
        // through login with its username.
        assertEquals(1, sent("guestlogin").size());
        Map<String, String> login = sent("login").get(0);
        assertEquals(login.get("username"), user().getString("username", ""));
        assertEquals(api.url() + "game?user_id=10000", game().getUrl());
        assertFalse(shown("qq_iv"));

        // Second start: the saved username and password go out again with login, and no new guest
        // account is made.
        start();
        assertEquals(1, sent("guestlogin").size());
        assertEquals(login, sent("login").get(1));

        // commit rather than apply, so the removal is finished before the next start reads the
        // preferences. With only sdkTokenId left, the app asks accountinfo for the account behind
        // the token and signs in with the name it returns.
        user().edit().remove("username").remove("password").commit();
        start();
        assertEquals(user().getString("sdkTokenId", ""), sent("accountinfo").get(0).get("sdk_token"));
        assertEquals(login.get("username"), sent("login").get(2).get("username"));
        assertEquals(api.url() + "game?user_id=10000", game().getUrl());
    }

    @Test
    public void loginButtonShowsTheOverlayAgain() throws Exception {
        start();
        tap("qq_iv");
        tap("YYB_login");
        assertTrue(shown("qq_iv"));
    }

    @Test
    public void logoutBeforeAnySignInShowsThe404PageAndTheOverlay() throws Exception {
        // The saved token matches no account ApiServer made, so the server refuses the accountinfo
        // request. The overlay must still stay hidden, and logout must work even though no one
        // signed in.
        useApi("0", null);
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE)
                .edit().putString("sdkTokenId", "stale").commit();
        start();
        assertEquals(1, sent("accountinfo").size());
        assertFalse(shown("qq_iv"));
        tap("logout");
        assertEquals("https://game.example/404.html", game().getUrl());
        assertTrue(shown("qq_iv"));
    }

    @Test
    public void logoutFromTheButtonOrThePageShowsThe404PageAndTheOverlay() throws Exception {
        start();
        tap("qq_iv");
        // Logout through the button: the game WebView goes to the 404 page, and the overlay shows
        // again with its iv view.
        tap("logout");
        assertEquals("https://game.example/404.html", game().getUrl());
        assertTrue(shown("qq_iv"));
        assertTrue(shown("iv"));

        tap("qq_iv");
        assertFalse(shown("qq_iv"));
        ((WebAppInterface) gameShadow().getJavascriptInterface("Android")).logout();
        // The bridge method is called directly rather than through tap, which settles the looper
        // by itself. So the main looper is run here before the checks.
        Host.settle();
        assertEquals("https://game.example/404.html", game().getUrl());
        assertTrue(shown("qq_iv"));
    }
}
