/*
 * Keeps one medium-rectangle banner request at a time in process-wide state. loadBannerAd checks
 * load state, premium, network and WebView, drops any earlier AdView and builds a new one. It
 * hands the result to a tracking listener that receives this object and the screen name. getAdSize
 * computes an adaptive size from a container's width.
 */
package ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import analytics.logEvent
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.fenberia.penorama.liveearthmap.admob_ads.BannerPreLoadTrackingListener
import com.fenberia.penorama.liveearthmap.admob_ads.BannerPreLoadAdListener
import app.ads.core.PremiumBilling
import app.ads.core.hasNetworkConnection
import app.ads.core.isWebViewAvailable
import tracking.AdEventTracker

object BannerAdManager {
    var bannerAdView: AdView? = null
    var isBannerLoading = false
    var isBannerLoaded = false
    var bannerListener: BannerAdCallback? = null
    var bannerScreenName: String? = null
    var isBannerShown: Boolean = false

    /**
     * An anchored adaptive banner as wide as the container, or as the screen while the container
     * is not laid out yet.
     */
    fun getAdSize(container: View, activity: Activity): AdSize {
        val metrics = activity.resources.displayMetrics
        val widthPx = if (container.width > 0) container.width else metrics.widthPixels
        // Pixels become dp for the SDK: 1080 px at density 2.75 gives 392 dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (widthPx / metrics.density).toInt())
    }

    fun loadBannerAd(
        context: Context,
        adUnitId: String,
        screenName: String,
        tag: String,
        activity: Activity
    ) {
        // A banner already loaded or in flight returns without notifying bannerListener.
        if (isBannerLoaded || isBannerLoading) {
            Log.i(
                tag,
                "BannerAd: Ad is already loaded or loading"
            )
            return
        }
        when {
            // Refusals are checked in order, premium before no network before no WebView, so only
            // the first matching reason is sent.
            PremiumBilling.isPremium -> {
                bannerListener?.onBannerNotLoaded(reason = "PREMIUM")
                return
            }

            !context.hasNetworkConnection() -> {
                bannerListener?.onBannerNotLoaded(reason = "NO_INTERNET")
                return
            }

            !context.isWebViewAvailable() -> {
                bannerListener?.onBannerNotLoaded(reason = "WEBVIEW_UNSUPPORTED")
                return
            }
        }

        // Discard any leftover AdView from a previous request
        if (bannerAdView != null) {
            Log.i(tag, "BannerAd: Discarding stale AdView before new request")
            // The dropped view's listener is replaced with a BannerPreLoadAdListener so it no
            // longer reports through the tracking listener.
            bannerAdView?.adListener = BannerPreLoadAdListener()
            bannerAdView = null
        }

        bannerAdView = AdView(context).apply {
            this.adUnitId = adUnitId
        }
        bannerScreenName = screenName

        val adRequest: AdRequest = AdRequest.Builder().build()

        // The request uses the fixed medium-rectangle size rather than getAdSize.
        bannerAdView?.setAdSize(AdSize.MEDIUM_RECTANGLE)
        bannerAdView?.adListener =
            BannerPreLoadTrackingListener(tag, this@BannerAdManager, activity, context, screenName)

        // isBannerLoaded is reset along with the new request; within this object both flags are
        // set only here.
        isBannerLoading = true
        isBannerLoaded = false
        Log.i(tag, "Call Sent: ${adUnitId}")
        // The event name comes from the screen; for example, screenName "home" logs
        // home_banner_requested.
        context.logEvent("${screenName}_banner_requested")
        activity.let {
            AdEventTracker.trackAdRequest(it, "rect_banner")
        }
        bannerAdView?.loadAd(adRequest)
    }

}
