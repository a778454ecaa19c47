/*
 * Handles the language native ad's events with a fixed "language" prefix for analytics, keeping
 * NativeAdManager's languageAdLoading, languageNativeAd and languageCallback in line. context
 * makes every analytics and tracking call, and mainActivity is handed only to AdRevenueTracker. A
 * failed load empties the flag and slot before languageCallback gets the message. A load passes
 * the stored ad on. An impression attaches revenue tracking and then clears the slot.
 */
package com.fenberia.penorama.liveearthmap.admob_ads

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.fenberia.penorama.liveearthmap.ui.MainActivity
import app.ads.core.logMessage
import ads.NativeAdManager
import ads.revenue.AdRevenueTracker
import analytics.logEvent
import tracking.trackAdFailure
import tracking.trackAdLoaded
import java.util.concurrent.CancellationException

class LanguageNativeAdListener(val context: Context, val mainActivity: MainActivity) : AdListener(){
    override fun onAdClicked() {
        super.onAdClicked()
        Log.i("native_ad_log", "LanguageNative native onAdClicked")
        try {
            // This produces "language_native_click", since lowercasing "language" leaves it
            // unchanged. Errors other than CancellationException end in logMessage.
            context.logEvent("language".lowercase() + "_native_click")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        Log.i("native_ad_log", "PreLoadNative onAdFailedToLoad: LanguageNative Native ad failed to load with error: $adError")
        // The key "language_native_ad" is the same for every instance.
        context.trackAdFailure("language_native_ad")
        NativeAdManager.languageAdLoading = false
        NativeAdManager.languageNativeAd = null
        // The flag and slot are already reset here, so the callback cannot see a failed ad as
        // still stored.
        NativeAdManager.languageCallback?.onAdFailedToLoad(adError.message)
        try {
            context.logEvent("language".lowercase() + "_native_failed")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
    }
    override fun onAdImpression() {
        super.onAdImpression()
        Log.i("native_ad_log", "LanguageNative native onAdImpression")
        try {
            context.logEvent("language".lowercase() + "_native_impression")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
        // The revenue listener is bound to mainActivity, not to context.
        NativeAdManager.languageNativeAd?.let { nativeAd ->
            AdRevenueTracker.attachNativeListener(nativeAd, mainActivity)
        }
        // Clearing after the attach stops later impressions from attaching the same ad again.
        NativeAdManager.languageNativeAd = null
    }
    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.i("native_ad_log", "PreLoadNative onAdLoaded: LanguageNative native ad loaded")
        try {
            context.logEvent("language".lowercase() + "_native_loaded")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
        // This call has no try/catch, so an exception here means trackAdLoaded and
        // languageCallback are never reached.
        context.logEvent("app_flyer_on_loaded_release")
        context.trackAdLoaded("language_native_ad")
        Log.i("Apps_flyer_tag", "LanguageNative-NativeHelper loaded")
        // languageCallback gets languageNativeAd as stored at this moment, which is null if
        // nothing set it.
        NativeAdManager.languageCallback?.onNativeAdLoaded(NativeAdManager.languageNativeAd)

    }

}
