// Stand-in for a class of the ironSource Ad Quality SDK, which no registry serves: the holder of a watched WebView, its clients and its page state.
package com.ironsource.adqualitysdk.sdk.webview;

import android.webkit.WebView;

public final class WebViewController {
    private final WebView webView;
    PageState state = PageState.IDLE;

    public WebViewController(WebView webView) {
        this.webView = webView;
    }

    public void setPageClient(WebViewPageClient client) {
        client.controller = this;
        webView.setWebViewClient(client);
    }

    public void setChromeClient(WebViewChromeClient client) {
        webView.setWebChromeClient(client);
    }

    public boolean isReady() {
        return state == PageState.READY;
    }

    public WebView getWebView() {
        return webView;
    }

    public PageState getState() {
        return state;
    }
}
