/*
 * launchForw collects the order into a form, stores the callback in a static field, and starts
 * this activity with the URL o and the encoded form as extras. onCreate posts that form to o in a
 * JavaScript-enabled WebView. Every finish, however it is reached, reports onCancel to the stored
 * callback.
 */
package com.sy7977.sdk.w;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sy7977.sdk.app.network.entity.request.RequestData;
import com.sy7977.sdk.callback.wCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 网页收银台: shows the cashier page o with the order's values posted to it.
 */
public class SYSSWLwActivity extends Activity {

    private static wCallback callback;

    public static void launchForw(String o, Activity activity, String user_id, String game_role_id, String game_role_name,
            String cp_trade_cn, String money, String money_type, String goods_id, String goods_name, String goods_desc,
            String server, String game_role_level, wCallback callback) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("user_id", user_id);
        map.put("game_role_id", game_role_id);
        map.put("game_role_name", game_role_name);
        map.put("cp_trade_sn", cp_trade_cn);
        map.put("money", money);
        map.put("money_type", money_type);
        map.put("goods_id", goods_id);
        map.put("goods_name", goods_name);
        map.put("goods_desc", goods_desc);
        map.put("server", server);
        map.put("game_role_level", game_role_level);

        // Set before startActivity because the new instance reads it in finish. A second launch
        // replaces the first caller's callback.
        SYSSWLwActivity.callback = callback;
        Intent intent = new Intent(activity, SYSSWLwActivity.class);
        intent.putExtra("o", o);
        // Encoded with toForm, so the body is ASCII and getBytes() in onCreate gives the same
        // bytes under any default charset. PayTest sees a space in goods_name sent as +.
        intent.putExtra("post", RequestData.toForm(map, true));
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links the cashier page follows load inside this view instead
        // of being handed to a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.postUrl(getIntent().getStringExtra("o"), getIntent().getStringExtra("post").getBytes());
    }

    /**
     * Leaving the cashier reports the payment as cancelled; its result reaches the game through the API.
     */
    @Override
    public void finish() {
        callback.onCancel();
        super.finish();
    }
}
