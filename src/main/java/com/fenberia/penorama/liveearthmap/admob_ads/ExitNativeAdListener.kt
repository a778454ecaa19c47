/*
 * Handles the exit native ad's Google Mobile Ads events: each one is logged under "native_ad_log"
 * and sent to analytics, and the shared NativeAdManager fields are kept in step. A failed load
 * clears exitAdLoading and exitNativeAd before adPreferences is told. A finished load hands the
 * stored exitNativeAd to adPreferences. An impression attaches revenue tracking to that ad and
 * then empties the slot. homeActivity takes every analytics and tracking call, and parentActivity
 * goes only to the revenue tracker.
 */
package com.fenberia.penorama.liveearthmap.admob_ads

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.fenberia.penorama.liveearthmap.ui.HomeActivity
import app.ads.core.logMessage
import ads.NativeAdManager
import ads.revenue.AdRevenueTracker
import analytics.logEvent
import tracking.trackAdFailure
import tracking.trackAdLoaded
import java.util.concurrent.CancellationException

class ExitNativeAdListener(val homeActivity:HomeActivity, val parentActivity:HomeActivity) : AdListener()                                          {
    override fun onAdClicked() {
        super.onAdClicked()
        Log.i("native_ad_log", "Exit native onAdClicked")
        try {
            // The event name is "exit_native_click". Any error from the analytics call is reduced
            // to its localized message and logged, so the callback still finishes, but a
            // CancellationException is rethrown.
            homeActivity.logEvent("Exit".lowercase() + "_native_click")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        Log.i("native_ad_log", "PreLoadNative onAdFailedToLoad: Exit native ad failed to load with error: $adError")
        homeActivity.trackAdFailure("exit_native_ad")
        // The flag and slot are reset before adPreferences runs, so anything the callback starts
        // sees no load in progress and no stored ad.
        NativeAdManager.exitAdLoading = false
        NativeAdManager.exitNativeAd = null
        NativeAdManager.adPreferences?.onAdFailedToLoad(adError.message)
        try {
            homeActivity.logEvent("Exit".lowercase() + "_native_failed")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
    }

    override fun onAdImpression() {
        super.onAdImpression()
        Log.i("native_ad_log", "Exit native onAdImpression")
        try {
            homeActivity.logEvent("Exit".lowercase() + "_native_impression")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
        NativeAdManager.exitNativeAd?.let {
            AdRevenueTracker.attachNativeListener(it, parentActivity)

        }
        // The slot is emptied after attaching, so a repeated impression finds null and attaches
        // nothing a second time.
        NativeAdManager.exitNativeAd = null
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.i("native_ad_log", "PreLoadNative onAdLoaded: Exit native ad loaded")
        try {
            homeActivity.logEvent("Exit".lowercase() + "_native_loaded")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
        homeActivity.trackAdLoaded("exit_native_ad")
        // exitNativeAd is read here, not set; if nothing has stored the ad yet, adPreferences
        // receives null.
        NativeAdManager.adPreferences?.onNativeAdLoaded(NativeAdManager.exitNativeAd)
    }
}
