/*
 * Turns JavaScript on in the two-argument constructor, the one Android uses when it inflates this
 * view from a layout.
 */
package com.tencent.tmgp.qhyhtl.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The game's WebView, with JavaScript on for the page's "Android" interface.
 */
public class UserWebView extends WebView {

    public UserWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }
}
