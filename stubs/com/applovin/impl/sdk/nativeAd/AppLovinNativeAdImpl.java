// Stand-in for a class of the AppLovin SDK at the version the code calls, which no registry serves: ads load nothing here, so a native ad carries nothing.
package com.applovin.impl.sdk.nativeAd;

public final class AppLovinNativeAdImpl {
    /** A native ad's value that CallbackAdapter kind 20 reads from its JSON; there is none here. */
    public static Object p(Object ad) { return null; }
}
