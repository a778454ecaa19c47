/*
 * Drives the inner native ad through its Google Mobile Ads lifecycle, using NativeAdManager's
 * innerAdLoading, innerNativeAd and innerCallback as shared state. Every event is logged and
 * reported to analytics as innerName in lowercase followed by "_native_" and the event kind.
 * Failure resets the flag and slot and then forwards the error message to innerCallback. Load
 * forwards the stored ad. Impression attaches revenue tracking through activity before discarding
 * the ad.
 */
package com.fenberia.penorama.liveearthmap.admob_ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import app.ads.core.logMessage
import ads.NativeAdManager
import ads.revenue.AdRevenueTracker
import analytics.logEvent
import tracking.trackAdFailure
import tracking.trackAdLoaded
import java.util.concurrent.CancellationException

class InnerNativeAdListener(val context: Context,val innerName:String, val activity: Activity) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        Log.i("native_ad_log", "Inner native onAdClicked")
        try {
            // innerName "Detail" gives "detail_native_click". A CancellationException propagates,
            // and any other error is only passed to logMessage.
            context.logEvent(innerName.lowercase() + "_native_click")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        Log.i("native_ad_log", "PreLoadNative onAdFailedToLoad: Inner Native ad failed to load with error: $adError")
        // The tracking key "inner_native_ad" is constant, unlike the innerName-based event names.
        context.trackAdFailure("inner_native_ad")
        NativeAdManager.innerAdLoading = false
        NativeAdManager.innerNativeAd = null
        // Resetting first means innerCallback sees no load running and no ad stored.
        NativeAdManager.innerCallback?.onAdFailedToLoad(adError.message)
        try {
            context.logEvent(innerName.lowercase() + "_native_failed")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
    }

    override fun onAdImpression() {
        super.onAdImpression()
        Log.i("native_ad_log", "Inner native onAdImpression")
        try {
            context.logEvent(innerName.lowercase() + "_native_impression")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
        NativeAdManager.innerNativeAd?.let { nativeAd ->
            AdRevenueTracker.attachNativeListener(nativeAd, activity)

        }
        // The ad leaves the manager after its first impression, so the revenue attach happens at
        // most once per stored ad.
        NativeAdManager.innerNativeAd = null

    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.i("native_ad_log", "PreLoadNative onAdLoaded: Inner native ad loaded")
        try {
            context.logEvent(innerName.lowercase() + "_native_loaded")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
        context.trackAdLoaded("inner_native_ad")
        // Unlike the guarded call above, this one can throw out of onAdLoaded and skip
        // innerCallback.
        context.logEvent("app_flyer_on_loaded_release")
        Log.i("Apps_flyer_tag", "Inner-NativeHelper loaded")
        // The value is null if innerNativeAd was never set, because this listener does not assign
        // it.
        NativeAdManager.innerCallback?.onNativeAdLoaded(NativeAdManager.innerNativeAd)

    }
}
