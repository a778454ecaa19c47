/*
 * Follows the full-screen native ad from load to impression on behalf of NativeAdManager's
 * fullScreen fields. Each AdListener event is logged and sent to analytics under featureName in
 * lowercase, and each analytics call swallows errors other than CancellationException. A failure
 * clears fullScreenLoading and fullScreenNativeAd before fullScreenCallback gets the message. A
 * load gives that callback the stored ad. An impression attaches AdRevenueTracker to the ad
 * through activity and then removes it from the manager.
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

class FullScreenNativeAdListener(val context: Context, val featureName:String, val activity: FragmentActivity) : AdListener()  {

    override fun onAdClicked() {
        super.onAdClicked()
        Log.i("native_ad_log", "FeatureFullScreen native onAdClicked")
        try {
            // featureName "Gallery" would produce "gallery_native_click". A failing logEvent only
            // leaves a logMessage entry.
            context.logEvent(featureName.lowercase() + "_native_click")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        Log.i("native_ad_log", "PreLoadNative onAdFailedToLoad: FeatureFullScreen Native ad failed to load with error: $adError")
        // The tracking key is always "feature_full_native_ad", independent of featureName.
        context.trackAdFailure("feature_full_native_ad")
        NativeAdManager.fullScreenLoading = false
        NativeAdManager.fullScreenNativeAd = null
        // The callback runs only after the flag and slot are reset, so it observes the manager in
        // its idle state.
        NativeAdManager.fullScreenCallback?.onAdFailedToLoad(adError.message)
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
        Log.i("native_ad_log", "FeatureFullScreen native onAdImpression")
        try {
            context.logEvent(featureName.lowercase() + "_native_impression")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }

        NativeAdManager.fullScreenNativeAd?.let { nativeAd ->
            AdRevenueTracker.attachNativeListener(nativeAd, activity)
        }
        // Clearing after the attach means a second impression finds nothing to track.
        NativeAdManager.fullScreenNativeAd = null
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.i("native_ad_log", "PreLoadNative onAdLoaded: FeatureFullScreen native ad loaded")
        try {
            context.logEvent(featureName.lowercase() + "_native_loaded")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
        // This logEvent is unguarded: an exception here stops the method before trackAdLoaded and
        // fullScreenCallback run.
        context.logEvent("app_flyer_on_loaded_release")
        context.trackAdLoaded("feature_full_native_ad")
        Log.i("Apps_flyer_tag", "FeatureFullScreen-NativeHelper loaded")
        // fullScreenNativeAd is only read here; it is null if nothing has stored it by the time
        // this runs.
        NativeAdManager.fullScreenCallback?.onNativeAdLoaded(NativeAdManager.fullScreenNativeAd)
    }
}
