/*
 * Receives the outcome of one interstitial load and writes it into the shared InterstitialAds slot
 * before telling the caller through onResult. Success stores the ad and failure stores null, and
 * both clear the loading flag first, so onResult runs only after the slot is settled. Tracking and
 * analytics events for the activity and screen are logged along the way.
 */
package ads

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.ads.core.logAnalyticsEvent
import tracking.AdEventTracker

class InterstitialLoadCallback(
    private val activity: Activity,
    private val screenName: String,
    private val onResult: (Boolean) -> Unit
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        InterstitialAds.interstitialAd = interstitialAd
        InterstitialAds.loading = false

        AdEventTracker.trackAdLoaded(activity, "inter_ad")
        activity.logAnalyticsEvent("app_flyer_on_loaded_release")
        Log.i("Apps_flyer_tag","U-Interstitial onAdLoaded")

        // This is the per-screen event; e.g. screenName "Home" logs "home_inter_loaded". Its
        // errors are swallowed so that onResult is still reached.
        try {
            activity.logAnalyticsEvent(screenName.lowercase() + "_inter_loaded")
        } catch (e: Exception) {
        }

        Log.i("interstitial_ad_log", "onAdLoaded: Interstitial AD Loaded")
        onResult(true)
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        InterstitialAds.interstitialAd = null
        InterstitialAds.loading = false

        try {
            activity.logAnalyticsEvent(screenName.lowercase() + "_inter_fail")
        } catch (e: Exception) {
        }

        Log.i("interstitial_ad_log", "onAdFailedToLoad: Interstitial Ad Failed to load with error ${adError.message}")
        AdEventTracker.trackAdFailed(activity,"inter_ad")
        onResult(false)
    }
}
