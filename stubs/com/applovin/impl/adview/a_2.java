// Stand-in for a class of the AppLovin SDK at the version the code calls, which no registry serves: ads load nothing here, so its ad web view reacts to nothing.
package com.applovin.impl.adview;

public final class a_2 {
    public static void a(a_2 view, android.view.MotionEvent event) {}

    public static void s(a_2 view, android.webkit.WebView webView) {}

    public static void o(a_2 view, com.applovin.sdk.AppLovinAd ad) {}
}
