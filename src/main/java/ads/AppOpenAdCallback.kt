/*
 * Records the outcome of one app-open ad request in AppOpenAdManager's shared fields, then logs
 * and tracks it.
 */
package ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import tracking.AdEventTracker
import java.util.Date

/**
 * Load callback of one app-open request: a loaded ad is cached with its load time, and either
 * way the manager may fetch again.
 */
class AppOpenAdCallback(private val manager: AppOpenAdManager) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {
        manager.appOpenAd = ad
        // The load time is kept beside the ad, in milliseconds since the epoch.
        manager.adLoadTime = Date().time
        manager.isLoading = false
        manager.logEventSafely(manager.application, "app_open_loaded")
        // Tracking needs an activity. With none current, only the analytics event and the log line
        // are written.
        manager.currentActivity?.let { AdEventTracker.trackLoad(it, "app_open") }
        Log.i("AppOpenManager", "onAdLoaded: app open ad loaded")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // A failure leaves any ad cached earlier in place.
        manager.isLoading = false
        manager.logEventSafely(manager.application, "app_open_failed")
        manager.currentActivity?.let { AdEventTracker.trackFailure(it, "app_open") }
        Log.i("AppOpenManager", "onAdFailedToLoad: ${loadAdError.message}")
    }
}
