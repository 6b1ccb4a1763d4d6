/*
 * Checks the role reports sent from the SDK's buttons and from the page's Android interface.
 * page() starts the app, taps qq_iv and returns the object the game WebView registered as Android.
 * Its methods accept either one JSON string or separate arguments.
 */
package com.tencent.tmgp.qhyhtl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.tmgp.qhyhtl.webview.WebAppInterface;

import org.junit.Test;

import java.util.Map;

import stub.Host;

public class RoleTest extends AppTestBase {

    private WebAppInterface page() throws Exception {
        start();
        tap("qq_iv");
        return (WebAppInterface) gameShadow().getJavascriptInterface("Android");
    }

    @Test
    public void roleButtonsSendTheirReports() throws Exception {
        start();
        tap("createRole");
        tap("createWait");
        tap("roleLevel");
        tap("serverLogin");
        Map<String, String> create = sent("createrole").get(0);
        assertEquals("123", create.get("user_id"));
        assertEquals("321", create.get("role_id"));
        assertEquals("1", create.get("app_channel"));
        assertEquals("android", create.get("platform"));
        // Button reports are built without a signature, so no game_sign key reaches the server.
        assertFalse(create.containsKey("game_sign"));
        assertEquals("3fds21", sent("roleonline").get(0).get("role_id"));
        assertEquals("2", sent("rolelevel").get(0).get("level"));
        assertEquals("12345", sent("serverlogin").get(0).get("server_id"));
        assertEquals("1232", sent("serverlogin").get(0).get("user_id"));
    }

    @Test
    public void pageCreateRoleReportsTheRoleOnline300SecondsLater() throws Exception {
        page().createRole("{\"user_id\":\"7\",\"role_id\":\"8\",\"time\":\"9\",\"game_sign\":\"s\"}");
        Host.settle();
        assertEquals("s", sent("createrole").get(0).get("game_sign"));
        // The delayed roleonline fires at exactly 300 s: nothing at 299 s, then it is sent after
        // one more second, reusing the createRole role_id and time.
        waitFor(299);
        assertTrue(sent("roleonline").isEmpty());
        waitFor(1);
        assertEquals("8", sent("roleonline").get(0).get("role_id"));
        assertEquals("9", sent("roleonline").get(0).get("time"));
    }

    @Test
    public void pageRoleOnlineAndServerLoginSendInBothForms() throws Exception {
        WebAppInterface page = page();
        page.roleOnline("{\"user_id\":\"7\",\"role_id\":\"8\",\"time\":\"9\",\"game_sign\":\"s\"}");
        // The second roleOnline uses the argument form. Both reach the server in call order, as
        // get(0) and get(1) show.
        page.roleOnline("17", "18", "19", "t");
        page.createRole("27", "28", "29", "u");
        // In the argument form the level is the third value, so roleLevel(37, 38, 40, 39, v) sends
        // level 40.
        page.roleLevel("37", "38", "40", "39", "v");
        page.serverLogin("{\"user_id\":\"47\",\"server_id\":\"48\",\"login_time\":\"49\",\"time\":\"50\",\"game_sign\":\"w\"}");
        Host.settle();
        assertEquals("8", sent("roleonline").get(0).get("role_id"));
        assertEquals("18", sent("roleonline").get(1).get("role_id"));
        assertEquals("u", sent("createrole").get(0).get("game_sign"));
        assertEquals("40", sent("rolelevel").get(0).get("level"));
        assertEquals("48", sent("serverlogin").get(0).get("server_id"));
    }

    @Test
    public void refusedReportCallsCheckSignErrorInThePage() throws Exception {
        // An empty game_sign is refused. The server's message goes to the page's checkSignError
        // through a javascript: URL loaded into the game view.
        page().roleLevel("{\"user_id\":\"7\",\"role_id\":\"8\",\"level\":\"9\",\"time\":\"1\",\"game_sign\":\"\"}");
        Host.settle();
        assertEquals("javascript:checkSignError(\"签名错误\")", game().getUrl());
    }
}
