/*
 * Drives payments through SY7977SDK.w and the page's h5Pay against the test server, recording each
 * wCallback call in results. The cases cover a check followed by an order, and the zfhd
 * notification repeated until the server marks the order paid. They also cover growing retry gaps,
 * a refused check, the web cashier chosen at cashier level 30, and names decoded from the page.
 */
package com.tencent.tmgp.qhyhtl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.qq.gdt.action.GDTAction;
import com.sy7977.sdk.callback.wCallback;
import com.sy7977.sdk.entity.Error;
import com.sy7977.sdk.w.SYSSWLwActivity;
import com.sy7977.sdk.yyb.SY7977SDK;
import com.tencent.tmgp.qhyhtl.webview.WebAppInterface;
import com.tencent.ysdk.api.YSDKApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.Host;
import stub.LoadingWebViewShadow;

public class PayTest extends AppTestBase {
    /**
     * Callback calls in the order they arrive, so a test can assert the exact sequence, such as
     * [success] or [cancel].
     */
    private final List<String> results = new ArrayList<>();

    private final wCallback callback = new wCallback() {
        @Override
        public void onSuccess() {
            results.add("success");
        }

        @Override
        public void onError(Error error) {
            results.add("error " + error);
        }

        @Override
        public void onCancel() {
            results.add("cancel");
        }
    };

    /**
     * Fixed arguments: role id 1232, role name role, cp_trade_sn cp1, money type CNY, goods id 1
     * and server s1. Settling afterwards lets tests read sent() straight away.
     */
    private void pay(String userId, String money, String level) {
        SY7977SDK.getInstance().w(main, userId, "1232", "role", "cp1", money, "CNY", "1", "10 金币", "desc", "s1", level, callback);
        Host.settle();
    }

    private String orderSn() {
        // The order number the SDK saved under order_sn in the YYBOrder preferences. The zfhd
        // notification must carry the same value.
        return main.getSharedPreferences("YYBOrder", Context.MODE_PRIVATE).getString("order_sn", "");
    }

    private boolean dialogShown() {
        // Looks only at the last dialog created, so the assert shows that no dialog is left
        // showing.
        return ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void testButtonChecksOrdersAndRechargesUnpaid() throws Exception {
        start();
        tap("qq_iv");
        tap("test");
        // With YSDKApi.paid false, no zfhd goes out. The button's order carries opentype qq and
        // money 0.1.
        assertEquals("30", sent("check").get(0).get("game_role_level"));
        assertEquals("qq", sent("order").get(0).get("opentype"));
        assertEquals("0.1", sent("order").get(0).get("money"));
        assertTrue(sent("zfhd").isEmpty());
        assertFalse(dialogShown());
    }

    @Test
    public void paidRechargeIsNotifiedAgainUntilTheApiHasThePayment() throws Exception {
        start();
        tap("qq_iv");
        // A paid recharge makes the SDK notify the server, using the order_sn it saved.
        YSDKApi.paid = true;
        pay("12345", "0.1", "30");
        assertEquals(1, sent("zfhd").size());
        assertEquals(orderSn(), sent("zfhd").get(0).get("order_sn"));

        // Each second that passes without a paid order brings another zfhd and no callback. After
        // markPaid, the next notification gives exactly one success and a PURCHASE action.
        waitFor(1);
        assertEquals(2, sent("zfhd").size());
        assertTrue(results.isEmpty());

        api.markPaid(orderSn());
        waitFor(1);
        assertEquals(3, sent("zfhd").size());
        assertEquals(List.of("success"), results);
        assertTrue(GDTAction.log.contains("PURCHASE"));
    }

    @Test
    public void amountZeroNotifiesAtOnceAndRetriesWithGrowingDelays() throws Exception {
        start();
        // Counted over time, zfhd goes 1 at once, 2 after 1 s, still 2 at 5 s and 3 at 6 s, so the
        // second gap is 5 s, not 1 s.
        pay("12345", "0", "30");
        assertEquals(1, sent("zfhd").size());
        assertFalse(dialogShown());
        waitFor(1);
        assertEquals(2, sent("zfhd").size());
        waitFor(4);
        assertEquals(2, sent("zfhd").size());
        waitFor(1);
        assertEquals(3, sent("zfhd").size());
    }

    @Test
    public void refusedCheckToastsItsMessage() throws Exception {
        start();
        // An empty user_id makes the check fail. Its message is shown as a toast, and no order
        // goes out.
        pay("", "0.1", "30");
        assertEquals("user_id 为空", ShadowToast.getTextOfLatestToast());
        assertTrue(sent("order").isEmpty());
        assertFalse(dialogShown());
    }

    @Test
    public void webCashierGetsTheOrderAndLeavingItCancels() throws Exception {
        // Cashier level 30 on the server together with role level 30 sends the payment to the web
        // cashier instead of an order request.
        useApi("1", 30);
        start();
        pay("12345", "0.1", "30");
        assertTrue(sent("order").isEmpty());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SYSSWLwActivity.class.getName(), intent.getComponent().getClassName());

        SYSSWLwActivity cashier = Robolectric.buildActivity(SYSSWLwActivity.class, intent).setup().get();
        WebView view = (WebView) ((ViewGroup) cashier.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(api.url() + "cashier", view.getUrl());
        String posted = ((LoadingWebViewShadow) Shadow.extract(view)).getPostData();
        // The form keeps the map's insertion order and encodes the values: a space becomes +, and
        // non-ASCII text becomes %XX bytes.
        assertTrue(posted, posted.startsWith("user_id=12345&game_role_id=1232&game_role_name=role&cp_trade_sn=cp1&money=0.1&"));
        assertTrue(posted, posted.endsWith("&goods_name=10+%E9%87%91%E5%B8%81&goods_desc=desc&server=s1&game_role_level=30"));
        // finish() reports onCancel even when the page was never used.
        cashier.finish();
        assertEquals(List.of("cancel"), results);
    }

    @Test
    public void pagePayPostsTheDecodedNames() throws Exception {
        start();
        tap("qq_iv");
        ((WebAppInterface) gameShadow().getJavascriptInterface("Android")).h5Pay("{\"user_id\":\"12345\","
                + "\"game_role_id\":\"1\",\"game_role_name\":\"%E5%B0%8F%E9%B8%A1\",\"game_role_level\":\"5\","
                + "\"cp_trade_sn\":\"cp9\",\"money\":\"6\",\"money_type\":\"CNY\",\"goods_id\":\"2\","
                + "\"goods_name\":\"60%20%E9%87%91%E5%B8%81\",\"goods_desc\":\"d\",\"server\":\"s2\",\"time\":\"1\",\"game_sign\":\"x\"}");
        Host.settle();
        // h5Pay takes the page's JSON with percent-encoded names. The order request carries them
        // decoded, and cp_trade_sn unchanged.
        assertEquals("小鸡", sent("order").get(0).get("game_role_name"));
        assertEquals("60 金币", sent("order").get(0).get("goods_name"));
        assertEquals("cp9", sent("order").get(0).get("cp_trade_sn"));
    }
}
