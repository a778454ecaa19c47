/*
 * Tracks the first feature's native ad through its AdListener events. Each event is logged and
 * reported to analytics as featureName in lowercase plus a suffix, and the shared state lives in
 * NativeAdManager's featureOne fields. A failure resets featureOneLoading and featureOneNativeAd
 * and passes the error message to featureOneCallback. A load passes the stored ad to that same
 * callback. An impression wires the stored ad to AdRevenueTracker with activity and then drops it
 * from the manager. context carries every analytics and tracking call.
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

class FeatureOneNativeAdListener(val context: Context, val featureName:String, val activity: FragmentActivity) : AdListener(){
    override fun onAdClicked() {
        super.onAdClicked()
        Log.i("native_ad_log", "FeatureOne native onAdClicked")
        try {
            // With featureName "Maps" this logs "maps_native_click". A thrown error is turned into
            // a logMessage entry, except CancellationException, which propagates.
            context.logEvent(featureName.lowercase() + "_native_click")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        Log.i("native_ad_log", "PreLoadNative onAdFailedToLoad: FeatureOne Native ad failed to load with error: $adError")
        // The tracking key is always "feature1_native_ad", whatever featureName holds.
        context.trackAdFailure("feature1_native_ad")
        NativeAdManager.featureOneLoading = false
        // The stored ad is cleared before featureOneCallback runs, so the callback cannot pick up
        // a stale ad from the manager.
        NativeAdManager.featureOneNativeAd = null
        NativeAdManager.featureOneCallback?.onAdFailedToLoad(adError.message)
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
        Log.i("native_ad_log", "FeatureOne native onAdImpression")
        try {
            context.logEvent(featureName.lowercase() + "_native_impression")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
        NativeAdManager.featureOneNativeAd?.let { nativeAd ->
            AdRevenueTracker.attachNativeListener(nativeAd, activity)
        }
        // The ad is dropped after revenue tracking is attached, so later impressions skip the
        // attach step.
        NativeAdManager.featureOneNativeAd = null
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.i("native_ad_log", "PreLoadNative onAdLoaded: FeatureOne native ad loaded")
        try {
            context.logEvent(featureName.lowercase() + "_native_loaded")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
        context.trackAdLoaded("feature1_native_ad")
        // This call sits outside any try, so an exception here skips the featureOneCallback
        // notification below.
        context.logEvent("app_flyer_on_loaded_release")
        Log.i("Apps_flyer_tag", "FeatureOne-NativeHelper loaded")
        // The ad is passed as currently stored; this listener never assigns featureOneNativeAd, so
        // the value can be null.
        NativeAdManager.featureOneCallback?.onNativeAdLoaded(NativeAdManager.featureOneNativeAd)

    }
}
