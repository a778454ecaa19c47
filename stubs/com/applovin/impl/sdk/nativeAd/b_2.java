// Stand-in for a class of the AppLovin SDK at the version the code calls, which no registry serves: ads load nothing here, so its native ad loader loads nothing.
package com.applovin.impl.sdk.nativeAd;

public final class b_2 {
    public static void e(b_2 loader, AppLovinNativeAdImpl ad) {}
}
