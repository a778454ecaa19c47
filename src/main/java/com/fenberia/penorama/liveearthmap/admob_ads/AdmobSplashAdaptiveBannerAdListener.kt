/*
 * Tracks a splash banner's state in AdManager's loading, loaded and failed flags, leaving exactly
 * one of them true after each load outcome. It relays load, failure and impression to
 * AdManager.splashBannerListener and logs analytics events. Close and open are only logged.
 */
package com.fenberia.penorama.liveearthmap.admob_ads

import android.util.Log
import app.ads.core.logAnalyticsEvent
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.fenberia.penorama.liveearthmap.ui.MainActivity
import ads.revenue.AdRevenueTracker
import ads.AdManager
import tracking.AdEventTracker

class AdmobSplashAdaptiveBannerAdListener(
    private val activity: MainActivity
) : AdListener() {

    override fun onAdLoaded() {
        Log.i("banner_ad_log_splash", "onAdLoaded: ")

        AdManager.isSplashBannerLoading = false
        AdManager.isSplashBannerLoaded = true
        AdManager.isSplashBannerFailed = false
        AdManager.splashBannerListener?.onSplashLoaded()
        activity.logAnalyticsEvent("home_banner_loaded")
        AdEventTracker.trackLoad(activity, "splash_banner")
        activity.logAnalyticsEvent("app_flyer_on_loaded_release")

    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.i("banner_ad_log_splash", "onAdFailedToLoad: ${error.message}")
        AdManager.isSplashBannerLoading = false
        AdManager.isSplashBannerLoaded = false
        AdManager.isSplashBannerFailed = true
        AdManager.splashBannerListener?.onSplashFailed(error.message)
        AdManager.splashBannerVisible = false
        // On failure the stored view is destroyed and dropped, so a later attempt needs a new
        // view; visibility is reset first so nothing tries to show it.
        AdManager.splashBannerView?.destroy()
        AdManager.splashBannerView = null
        AdEventTracker.trackFailure(activity, "splash_banner")
        activity.logAnalyticsEvent("home_banner_failed_to_load")
    }

    override fun onAdClosed() {
        super.onAdClosed()
        Log.i("banner_ad_log_splash", "onAdClosed: ")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        // Revenue tracking attaches only on impression, and only while the view is still held.
        AdManager.splashBannerView?.let {
            AdRevenueTracker.attachAdListener(it, activity)
        }
        AdManager.splashBannerListener?.onSplashImpression()
        activity.logAnalyticsEvent("home_banner_displayed")
        Log.i("banner_ad_log_splash", "onAdImpression: ")
    }

    override fun onAdOpened() {
        super.onAdOpened()
        Log.i("banner_ad_log_splash", "onAdOpened: ")
    }

    override fun onAdClicked() {
        super.onAdClicked()
        activity.logAnalyticsEvent("home_banner_clicked")
    }
}
