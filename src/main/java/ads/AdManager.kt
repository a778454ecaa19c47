/*
 * Shares one adaptive banner among the inner screens and keeps the state of the splash and
 * preloaded banners. loadBanner does one of four things: it hands out a banner already held, waits
 * on a load in flight, fails at once when it may not request, or requests a new AdView.
 * adLoadListener then clears the flags and calls notifyLoaded or notifyFailed. Both reach
 * bannerCallback first and then each slot, and deliver chooses the call by the slot's type.
 */
package ads

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.hasNetworkConnection
import app.ads.core.isWebViewAvailable
import com.fenberia.penorama.liveearthmap.admob_ads.AdmobInnerAdaptiveBannerAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import tracking.AdEventTracker

/**
 * The one adaptive banner that the inner screens share, plus the splash banner's state. A screen
 * sets one of the callback slots and calls loadBanner; when the banner loads or fails, every slot
 * that is set hears it. A slot holds a Callback, an AdLoadListener or a function that takes the
 * banner view (null on failure, save in [callback], which hears a loaded banner only) or nothing.
 */
object AdManager {
    /** Hears the shared banner load or fail. */
    fun interface Callback {
        fun onLoaded(view: View?)
        fun onFailed() {}
    }

    /** Moves the loaded banner [view] out of any former parent into [container], and shows it. */
    fun placeBanner(view: View, container: ViewGroup) {
        (view.parent as? ViewGroup)?.removeView(view)
        // The banner was detached from any old parent just above, since addView refuses a view
        // that still has one. Clearing the container then leaves the banner as its only child.
        container.removeAllViews()
        container.addView(view)
        container.visibility = View.VISIBLE
    }

    const val idleStatus = 0
    const val loadingStatus = 1
    /**
     * Holds loadingStatus from the start of a request until adLoadListener hears that request end.
     */
    var status = idleStatus

    /**
     * loadBanner hands out a banner held here without making a new request. loadBanner does not
     * set this field itself.
     */
    var adView: AdView? = null
    var pendingAdView: AdView? = null
    var isLoading = false
    /**
     * Set by every failure and cleared when a new request starts.
     */
    var isFailed = false
    var adLoadListener: AdLoadListener? = null

    var bannerCallback: Callback? = null
    var callback: Any? = null
    var onBannerLoaded: Any? = null
    var loadCallback: Any? = null
    var pending: Any? = null
    var pendingDispatcher: Any? = null
    var pendingLoadCallback: Any? = null
    var pendingCallback: Any? = null
    var bannerController: Any? = null
    var bannerTask: Any? = null
    var bannerLoadListener: Any? = null
    var listener: Any? = null
    var adCallback: Any? = null

    // The home screen's banner, loaded ahead of time.
    var preloadedBanner: AdView? = null
    var isPreloading = false
    var isPreloaded = false
    var isPreloadFailed = false

    var splashBannerView: AdView? = null
    var splashBannerListener: SplashBannerListener? = null
    var isSplashBannerLoading = false
    var isSplashBannerLoaded = false
    var isSplashBannerFailed = false
    var splashBannerVisible = false
    var splashBannerActivity: Activity? = null
    var splashBannerContainer: ViewGroup? = null

    var interstitialAd: InterstitialAd? = null
    var isShowing = false

    /**
     * Built anew on each read, so slots set or cleared between notifications are seen. Null
     * entries end up ignored.
     */
    private val slots
        get() = listOf(
            callback, onBannerLoaded, loadCallback, pending, pendingDispatcher, pendingLoadCallback,
            pendingCallback, bannerController, bannerTask, bannerLoadListener, listener, adCallback
        )

    /**
     * Loads the shared banner once: a banner already held is handed to the slots at once, and a
     * load in flight is not started again. Premium users, no network and no WebView fail at once.
     */
    fun loadBanner(activity: Activity) {
        adView?.let {
            notifyLoaded(it)
            return
        }
        if (isLoading) return
        // The reasons are checked in this order, so a premium user who is offline fails with
        // PREMIUM. Any reason fails every slot without making a request.
        val reason = when {
            PremiumBilling.isPremium -> "PREMIUM"
            !activity.hasNetworkConnection() -> "NO_INTERNET"
            !activity.isWebViewAvailable() -> "WEBVIEW_UNSUPPORTED"
            else -> null
        }
        if (reason != null) {
            notifyFailed(reason)
            return
        }
        isLoading = true
        isFailed = false
        status = loadingStatus
        adLoadListener = object : AdLoadListener {
            // The flags are cleared before notifying. A slot that calls loadBanner from its
            // callback is therefore not turned away as already in flight.
            override fun onAdLoaded(view: AdView?) {
                isLoading = false
                status = idleStatus
                if (view != null) notifyLoaded(view) else notifyFailed("NO_AD_VIEW")
            }

            override fun onAdFailed(error: String) {
                isLoading = false
                status = idleStatus
                notifyFailed(error)
            }
        }
        val view = AdView(activity)
        view.adUnitId = AdConfig.adaptiveBannerInnerId ?: ""
        view.setAdSize(BannerAdManager.getAdSize(activity.window.decorView, activity))
        view.adListener = AdmobInnerAdaptiveBannerAdListener(activity)
        pendingAdView = view
        AdEventTracker.trackAdRequest(activity, "inner_banner")
        view.loadAd(AdRequest.Builder().build())
    }

    private fun notifyLoaded(view: AdView) {
        bannerCallback?.onLoaded(view)
        slots.forEach { deliver(it, view) }
    }

    private fun notifyFailed(error: String) {
        Log.i("banner_ad_log", "Inner banner not loaded: $error")
        isFailed = true
        bannerCallback?.onFailed()
        slots.forEach { slot ->
            when (slot) {
                is AdLoadListener -> slot.onAdFailedToLoad2(error)
                is Callback -> slot.onFailed()
                // Only slots that are neither an AdLoadListener nor a Callback get here. One equal
                // to callback is passed over, and other functions are called with null.
                callback -> {}
                else -> deliver(slot, null)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun deliver(slot: Any?, view: AdView?) {
        when (slot) {
            is AdLoadListener -> if (view != null) slot.showBannerAd(view)
            is Callback -> slot.onLoaded(view)
            is Function1<*, *> -> (slot as (View?) -> Unit).invoke(view)
            is Function0<*> -> slot.invoke()
        }
    }
}
