// Stand-in for a class of the ironSource Ad Quality SDK, which no registry serves: the load state of a watched WebView's page.
package com.ironsource.adqualitysdk.sdk.webview;

public enum PageState {
    IDLE, LOADING, READY, ERROR
}
