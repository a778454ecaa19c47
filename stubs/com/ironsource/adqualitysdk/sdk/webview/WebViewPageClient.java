// Stand-in for a class of the ironSource Ad Quality SDK, which no registry serves: a WebViewClient that reports page starts, finishes and errors and keeps its controller's page state.
package com.ironsource.adqualitysdk.sdk.webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewPageClient extends WebViewClient {
    WebViewController controller;

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        onPageStarted(view, url);
    }

    public void onPageStarted(WebView webView, String url) {
        if (controller != null) controller.state = PageState.LOADING;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if (controller != null && controller.state != PageState.ERROR) controller.state = PageState.READY;
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            onPageError(view, request.getUrl().toString(), String.valueOf(error.getDescription()));
        }
    }

    public void onPageError(WebView webView, String url, String error) {
        if (controller != null) controller.state = PageState.ERROR;
    }
}
