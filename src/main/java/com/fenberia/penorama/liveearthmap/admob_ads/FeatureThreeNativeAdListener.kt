/*
 * Reports the third feature's native ad events to logcat and analytics, and keeps
 * NativeAdManager's featureThree loading flag, ad slot and callback consistent with them.
 * Analytics names are featureName in lowercase plus "_native_" and the event, and each such call
 * is guarded so an analytics error cannot end the callback early. On failure, the flag and slot
 * are cleared before featureThreeCallback hears the message. On load, the callback gets the stored
 * ad. On impression, revenue tracking is attached through activity and the slot is cleared.
 */
package com.fenberia.penorama.liveearthmap.admob_ads

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import app.ads.core.logMessage
import ads.NativeAdManager
import ads.revenue.AdRevenueTracker
import analytics.logEvent
import tracking.trackAdFailure
import tracking.trackAdLoaded
import java.util.concurrent.CancellationException

class FeatureThreeNativeAdListener(val context: Context, val featureName:String, val activity: FragmentActivity) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        Log.i("native_ad_log", "FeatureThree native onAdClicked")
        try {
            // For featureName "Tours", the event becomes "tours_native_click".
            context.logEvent(featureName.lowercase() + "_native_click")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        Log.i("native_ad_log", "PreLoadNative onAdFailedToLoad: FeatureThree Native ad failed to load with error: $adError")
        // The key is fixed as "feature3_native_ad" and does not follow featureName.
        context.trackAdFailure("feature3_native_ad")
        NativeAdManager.featureThreeLoading = false
        NativeAdManager.featureThreeNativeAd = null
        // The callback sees featureThreeLoading already false and featureThreeNativeAd already
        // null when it runs.
        NativeAdManager.featureThreeCallback?.onAdFailedToLoad(adError.message)
        try {
            context.logEvent(featureName.lowercase() + "_native_failed")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
    }

    override fun onAdImpression() {
        super.onAdImpression()
        Log.i("native_ad_log", "FeatureThree native onAdImpression")
        try {
            context.logEvent(featureName.lowercase() + "_native_impression")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }

        // This does nothing when the slot is already empty, for example after an earlier
        // impression or a failed load.
        NativeAdManager.featureThreeNativeAd?.let { nativeAd ->
            AdRevenueTracker.attachNativeListener(nativeAd, activity)

        }
        NativeAdManager.featureThreeNativeAd = null

    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.i("native_ad_log", "PreLoadNative onAdLoaded: FeatureThree native ad loaded")
        try {
            context.logEvent(featureName.lowercase() + "_native_loaded")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
        // There is no try around this call; if it throws, trackAdLoaded and featureThreeCallback
        // below never run.
        context.logEvent("app_flyer_on_loaded_release")
        context.trackAdLoaded("feature3_native_ad")
        Log.i("Apps_flyer_tag", "FeatureThree-NativeHelper loaded")
        // The callback receives whatever featureThreeNativeAd holds now, including null, because
        // this listener never stores the ad.
        NativeAdManager.featureThreeCallback?.onNativeAdLoaded(NativeAdManager.featureThreeNativeAd)

    }
}
