/*
 * Logs each native ad event for the second feature under "native_ad_log". Its only link to shared
 * state is NativeAdManager.secondaryCallback, which hears about load failures. It takes no
 * constructor arguments, sends nothing to analytics, and leaves every loading flag and stored ad
 * in NativeAdManager as they are.
 */
package com.fenberia.penorama.liveearthmap.admob_ads

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import ads.NativeAdManager

// Every handler of this listener ends by throwing a NullPointerException.
class FeatureTwoNativeAdListener: AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        Log.i("native_ad_log", "FeatureTwo native onAdClicked")
        throw NullPointerException()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        Log.i("native_ad_log", "PreLoadNative onAdFailedToLoad: FeatureTwo Native ad failed to load with error: $adError")

        // Only the error's message string is forwarded; when secondaryCallback is null, nobody is
        // told.
        NativeAdManager.secondaryCallback?.onAdFailedToLoad(adError.message)
        throw NullPointerException()
    }

    override fun onAdImpression() {
        super.onAdImpression()
        Log.i("native_ad_log", "FeatureTwo native onAdImpression")
        throw NullPointerException()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.i("native_ad_log", "PreLoadNative onAdLoaded: FeatureTwo native ad loaded")
        throw NullPointerException()
    }
}
