/*
 * One listener object serves four callback interfaces, and kind together with the interface called
 * chooses the work. Native ad events show or hide a per-kind screen's ad. A dismissed interstitial
 * resumes the features screen for kind 5. A Task success is passed to target as a function, and a
 * JSON reply for kind 6 goes to FamousMountainsCallback.
 */
package app.callback2

import ads.InterstitialShowListener
import ads.NativeAdCallbacks
import com.fenberia.penorama.liveearthmap.ui.CurrencyConverterActivity
import com.fenberia.penorama.liveearthmap.ui.FeaturesActivity
import com.fenberia.penorama.liveearthmap.ui.FeaturesActivity.Companion.launchInLifecycle
import com.fenberia.penorama.liveearthmap.ui.HomeActivity
import com.fenberia.penorama.liveearthmap.ui.Language.LanguageActivity
import com.fenberia.penorama.liveearthmap.ui.NavigationActivity
import com.fenberia.penorama.liveearthmap.ui.WorldClocksActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.CustomizeStampActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.OnSuccessListener
import o8.JsonListener
import org.json.JSONObject

/**
 * Merged listener picked by [kind] and by the interface it is called through; [target] is the type
 * that the kind's callers hand in.
 * - As a native ad callback (4, 8, 9, 10, 11, 17, 25): a screen waiting on an ad slot that is still
 *   loading shows the ad once it loads, and hides its ad layout when it fails (the language
 *   screen goes on without ads).
 * - As an interstitial listener (5): the features screen goes on with onboarding once the ad is
 *   closed or fails.
 * - As a success listener (kind 24, the 3D view's last location): the result is handed to
 *   [target], a one-argument function.
 * - As a JSON listener (6): the weather reply goes to [FamousMountainsCallback.e], which keeps it
 *   in the home screen's slots.
 */
class ListenerAdapter(@JvmField val target: Any?, @JvmField val kind: Int) :
    NativeAdCallbacks, InterstitialShowListener, OnSuccessListener<Any?>, JsonListener {

    override fun onNativeAdLoaded(ad: NativeAd?) {
        // The interface's own handling runs first; a null ad is then treated as a failed load.
        super.onNativeAdLoaded(ad)
        if (ad == null) {
            hideAd()
            return
        }
        // Kinds 9 and 11 both serve the world clocks screen; unlisted kinds ignore the ad.
        when (kind) {
            4 -> (target as CurrencyConverterActivity).populateNativeAd(ad)
            8 -> (target as HomeActivity).populateNativeAd(ad)
            9, 11 -> (target as WorldClocksActivity).showNativeAd(ad)
            10 -> (target as NavigationActivity).showNativeAd(ad)
            17 -> (target as LanguageActivity).showNativeAd(ad)
            25 -> (target as CustomizeStampActivity).showNativeAd(ad)
        }
    }

    override fun onAdFailedToLoad(error: String) {
        super.onAdFailedToLoad(error)
        hideAd()
    }

    private fun hideAd() {
        when (kind) {
            4 -> (target as CurrencyConverterActivity).hideAdLayout()
            8 -> (target as HomeActivity).hideAdLayout()
            9, 11 -> (target as WorldClocksActivity).hideAdLayout()
            10 -> (target as NavigationActivity).hideAdLayout()
            // The language screen has no ad layout to hide; it moves on without ads instead.
            17 -> (target as LanguageActivity).proceedWithoutAds()
            25 -> (target as CustomizeStampActivity).hideAdLayout()
        }
    }

    // A failed show ends in onAdDismissed too.
    override fun onAdDismissed() = goOn()

    private fun goOn() {
        // Only kind 5 resumes, and the finishing and destroyed checks keep a closed screen from
        // being launched into.
        if (kind != 5) return
        val activity = target as FeaturesActivity
        if (!activity.isFinishing && !activity.isDestroyed) activity.launchInLifecycle()
    }

    /**
     * The unchecked cast needs target to be a one-argument function; the Task result, null
     * included, goes straight to it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Any?).invoke(result)
    }

    override fun onResponse(response: JSONObject) {
        // A fresh FamousMountainsCallback with the same target stores the reply; other kinds
        // ignore it.
        if (kind == 6) FamousMountainsCallback(target, kind).e(response)
    }

    /**
     * Request errors are dropped.
     */
    override fun onError(error: Exception) {}
}
