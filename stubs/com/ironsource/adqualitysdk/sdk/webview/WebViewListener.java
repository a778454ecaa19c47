// Stand-in for a class of the ironSource Ad Quality SDK, which no registry serves: the listener of a watched WebView's page events.
package com.ironsource.adqualitysdk.sdk.webview;

import android.webkit.WebView;

public interface WebViewListener {
    void onPageStarted(WebView webView, String url);

    void onPageFinished(WebView webView);

    void onPageError(WebView webView, String url, String error);

    void onPageStateChanged(WebView webView, String url, boolean current);
}
