/*
 * Part of the device stand-in (see README.md): Robolectric's WebView loads no page and reports no progress.
 * This shadow reports 100 once a page load finished, as a device does, and keeps what was posted to a page.
 */
package stub;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;

@Implements(WebView.class)
public class LoadingWebViewShadow extends ShadowWebView {
    private int progress;
    private String postData;

    @Implementation
    protected int getProgress() {
        return progress;
    }

    /**
     * Android's WebView sends data as the body of a POST request. This one only keeps the data for
     * getPostData and loads the URL with a plain loadUrl.
     */
    @Implementation
    protected void postUrl(String url, byte[] data) {
        postData = new String(data, StandardCharsets.UTF_8);
        loadUrl(url);
    }

    public String getPostData() {
        return postData;
    }

    /** The page at the WebView's URL finished loading. */
    public void finishLoad(WebView view) {
        progress = 100;
        getWebViewClient().onPageFinished(view, view.getUrl());
    }
}
