// Stand-in for a class of the AppLovin SDK at the version the code calls, which no registry serves: ads load nothing here, so its ad view listener hears of no ad.
package com.applovin.mediation.adapters;

public final class AppLovinAdapterAdViewListener {
    public static void a(AppLovinAdapterAdViewListener listener, com.applovin.sdk.AppLovinAd ad) {}
}
