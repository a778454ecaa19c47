/*
 * Tracks page-loading events of a WebView and passes them on to registered listeners. getInstance
 * hands out one observer per WebView. The observer wraps the WebView in a controller and installs
 * a page client and a chrome client on it. Their callbacks first run the base behaviour, then call
 * this observer's own WebViewListener methods, which notify every non-null listener.
 * resetPageClient and resetChromeClient install new clients that forward events the same way.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import android.webkit.WebView;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class WebViewObserver implements WebViewListener{

    // One observer per WebView; entries go away once the WebView is collected.
    private static Map<WebView, WebViewObserver> instances = new WeakHashMap<>();
    /**
     * Owns the WebView and the installed clients; isReady, getWebView and getState just delegate
     * to it.
     */
    private WebViewController controller;
    /**
     * A HashSet, so registering the same listener twice keeps one entry, and removeListener
     * matches by equals.
     */
    private Set<WebViewListener> listeners = new HashSet<>();
    /**
     * Set only when the observer is created. A later getInstance call for the same WebView with a
     * different baseUrl returns the existing observer, and its baseUrl stays unchanged.
     */
    private String baseUrl;


    private WebViewObserver(WebView webView, String baseUrl){
        this.baseUrl = baseUrl;
        controller = new WebViewController(webView);
        controller.setPageClient(new WebViewPageClient() {
            @Override
            public void onPageStarted(WebView webView, String s) {
                super.onPageStarted(webView, s);
                WebViewObserver.this.onPageStarted(webView, s);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                WebViewObserver.this.onPageFinished(webView);
                // A finished page reaches listeners twice, first as onPageFinished and then as a
                // state change with true. An error is reported with false instead.
                WebViewObserver.this.onPageStateChanged(webView, s, true);
            }

            @Override
            public void onPageError(WebView webView, String s, String s1){
                super.onPageError(webView, s, s1);
                WebViewObserver.this.onPageError(webView, s, s1);
                WebViewObserver.this.onPageStateChanged(webView , s, false);
            }
        });

        // onPageLoad also reports a state change with true, so listeners may get that signal from
        // both the page client and the chrome client for one load.
        controller.setChromeClient(new WebViewChromeClient() {
            @Override
            public void onPageLoad(WebView webView, String s) {
                super.onPageLoad(webView, s);
                WebViewObserver.this.onPageStateChanged(webView , s, true);
            }
        });
    }


    /**
     * The first call for a WebView creates and caches the observer. Later calls ignore baseUrl and
     * return the cached one.
     */
    public static WebViewObserver getInstance(WebView webView, String baseUrl){
        WebViewObserver instance = instances.get(webView);
        if (instance == null){
            instance = new WebViewObserver(webView, baseUrl);
            instances.put(webView, instance);
        }
        return instance;
    }


    public final void addListener(WebViewListener listener){
        listeners.add(listener);
    }

    public final void removeListener(WebViewListener listener){
        listeners.remove(listener);
    }

    @Override
    public final void onPageStarted(WebView webView, String url){
        // Iterates over a copy, so a listener may add or remove listeners inside its callback
        // without a ConcurrentModificationException. The null check is needed because addListener
        // accepts null into the set.
        for (WebViewListener visitor : new HashSet<>(listeners)) {
            if (visitor != null) {
                visitor.onPageStarted(webView, url);
            }
        }

    }

    @Override
    public final void onPageFinished(WebView webView){
        for (WebViewListener visitor : new HashSet<>(listeners)) {
            if (visitor != null) {
                visitor.onPageFinished(webView);
            }
        }
    }

    @Override
    public final void onPageError(WebView webView, String url, String error){
        for (WebViewListener visitor : new HashSet<>(listeners)) {
            if (visitor != null) {
                visitor.onPageError(webView, url, error);
            }
        }
    }

    @Override
    public final void onPageStateChanged(WebView webView, String url, boolean current){
        for (WebViewListener visitor : new HashSet<>(listeners)) {
            if (visitor != null) {
                visitor.onPageStateChanged(webView, url, current);
            }
        }
    }


    public final boolean isReady(){
        return controller.isReady();
    }

    public final WebView getWebView() {
        return controller.getWebView();
    }

    /**
     * Static accessor for the base URL. Passing a null observer throws a NullPointerException.
     */
    public static String getBaseUrl(WebViewObserver observer){
        return observer.baseUrl;
    }

    public final PageState getState(){
        return controller.getState();
    }

    /**
     * Replaces the controller's current page client with a new one that forwards events exactly as
     * the constructor's does. Registered listeners are kept.
     */
    public final void resetPageClient(){
        controller.setPageClient( new WebViewPageClient() {
            @Override
            public void onPageStarted(WebView webView, String s) {
                super.onPageStarted(webView, s);
                WebViewObserver.this.onPageStarted(webView, s);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                WebViewObserver.this.onPageFinished(webView);
                WebViewObserver.this.onPageStateChanged(webView, s, true);
            }

            @Override
            public void onPageError(WebView webView, String s, String s1){
                super.onPageError(webView, s, s1);
                WebViewObserver.this.onPageError(webView, s, s1);
                WebViewObserver.this.onPageStateChanged(webView , s, false);
            }
        });
    }

    /**
     * Same as resetPageClient but for the chrome client: onPageLoad is again forwarded as a state
     * change with true.
     */
    public final void resetChromeClient(){
        controller.setChromeClient(new WebViewChromeClient() {
            @Override
            public void onPageLoad(WebView webView, String s) {
                super.onPageLoad(webView, s);
                WebViewObserver.this.onPageStateChanged(webView , s, true);
            }
        });
    }



}
