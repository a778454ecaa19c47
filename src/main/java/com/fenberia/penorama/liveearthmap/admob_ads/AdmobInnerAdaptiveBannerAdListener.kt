/*
 * Handles an inline banner ad's load, click, failure and impression callbacks. It updates the
 * ad-view fields shared in AdManager and passes the outcome on to AdManager.adLoadListener. Every
 * callback also logs analytics events. A load promotes the pending view to the current one, and a
 * failure clears both.
 */
package com.fenberia.penorama.liveearthmap.admob_ads

import android.app.Activity
import android.util.Log
import app.ads.core.logAnalyticsEvent
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import ads.revenue.AdRevenueTracker
import ads.AdManager
import tracking.AdEventTracker

class AdmobInnerAdaptiveBannerAdListener(
    private val activity: Activity
) : AdListener() {

    override fun onAdLoaded() {
        Log.d("banner_ad_log", "Banner ad loaded.")
        // Promotes the pending view so the listener receives the view that just loaded;
        // pendingAdView stays set because onAdImpression reads it later.
        AdManager.adView = AdManager.pendingAdView
        AdManager.adLoadListener?.onAdLoaded(AdManager.adView)
       AdEventTracker.trackLoad(activity, "inner_banner")
        activity.logAnalyticsEvent("adaptive_banner_loaded")
    }

    override fun onAdClicked() {
        activity.logAnalyticsEvent("adaptive_banner_click")
        Log.d("banner_ad_log", "Banner ad clicked.")
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.e("banner_ad_log", "Failed to load banner ad: $error")
        AdManager.adView = null
        AdManager.pendingAdView = null
        AdManager.adLoadListener?.onAdFailed(error.message)
        AdEventTracker.trackFailure(activity, "inner_banner")
        activity.logAnalyticsEvent("adaptive_banner_failed")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        AdManager.pendingAdView?.let {
            AdRevenueTracker.attachAdListener(it, activity)
        }
        Log.d("banner_ad_log", "Banner ad onAdImpression.")
        activity.logAnalyticsEvent("adaptive_banner_impression")
    }

}
