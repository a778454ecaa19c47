// Stand-in for a class of the ironSource Ad Quality SDK, which no registry serves: a WebChromeClient that reports when a page has fully loaded.
package com.ironsource.adqualitysdk.sdk.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebViewChromeClient extends WebChromeClient {
    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            onPageLoad(view, view.getUrl());
        }
    }

    public void onPageLoad(WebView webView, String url) {
    }
}
