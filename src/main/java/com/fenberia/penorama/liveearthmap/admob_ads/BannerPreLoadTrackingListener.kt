/*
 * Drives the shared BannerAdManager state for one preloaded banner. A load marks it ready and
 * hands the view to bannerListener. Failure and impression both clear the view, the flags and the
 * screen name, so the next load starts fresh. Analytics event names are built from eventPrefix,
 * and logTag labels the log lines.
 */
package com.fenberia.penorama.liveearthmap.admob_ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import analytics.AnalyticsLogger as ViewFinder
import ads.revenue.AdRevenueTracker
import ads.BannerAdManager
import tracking.AdEventTracker

class    BannerPreLoadTrackingListener(
    private val logTag: String,
    bannerAdManager: BannerAdManager,
    private val activity: Activity,
    private val context: Context,
    private val eventPrefix: String
) : AdListener() {

    override fun onAdLoaded() {
        super.onAdLoaded()
        BannerAdManager.isBannerLoading = false
        BannerAdManager.isBannerLoaded = true
        BannerAdManager.bannerAdView?.let {
            BannerAdManager.bannerListener?.onBannerLoaded(it)
        }
        AdEventTracker.trackLoad(activity, "rect_banner")
        ViewFinder.logEvent(context, "${eventPrefix}_banner_loaded")
        Log.i(logTag, "onAdLoaded: ")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        BannerAdManager.bannerAdView = null
        BannerAdManager.isBannerLoaded = false
        BannerAdManager.isBannerLoading = false
        BannerAdManager.bannerScreenName= null
        // The failure reason joins message and numeric code with a space; for example, message "No
        // fill" with code 3 gives "No fill 3".
        BannerAdManager.bannerListener?.onBannerFailed("${loadAdError.message} ${loadAdError.code}")
        AdEventTracker.trackFailure(activity, "rect_banner")
        Log.i(logTag, "onAdFailedToLoad: ${loadAdError.message}")
        ViewFinder.logEvent(context, "${eventPrefix}_banner_failed_to_load")
    }

    override fun onAdClosed() {
        super.onAdClosed()
        Log.i(logTag, "onAdClosed: ")
    }

    override fun onAdClicked() {
        super.onAdClicked()
        ViewFinder.logEvent(context, "${eventPrefix}_banner_clicked")
    }

    override fun onAdImpression() {
        super.onAdImpression()

        // Only a banner served for the "language" screen records isBannerShown, and this check
        // must run before bannerScreenName is cleared below.
        if(BannerAdManager.bannerScreenName == "language") {
            BannerAdManager.isBannerShown = true
        }
        BannerAdManager.bannerListener?.onBannerImpression()
        BannerAdManager.bannerAdView?.let {
            AdRevenueTracker.attachAdListener(it, activity)
        }
        // Once an impression happens the view is released, so the manager does not hand out the
        // same view again.
        BannerAdManager.bannerAdView = null
        BannerAdManager.isBannerLoaded = false
        BannerAdManager.isBannerLoading = false
        BannerAdManager.bannerScreenName= null
        ViewFinder.logEvent(context, "${eventPrefix}_banner_impression")
        Log.i(logTag, "onAdImpression: ")
    }

    override fun onAdOpened() {
        super.onAdOpened()
        Log.i(logTag, "onAdOpened: ")
    }
}
