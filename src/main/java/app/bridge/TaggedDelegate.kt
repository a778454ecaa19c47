/*
 * Routes ad events to the screen that asked for them. Native ad results go to a per-kind activity
 * method, and a dismissed interstitial resumes onboarding only for kind 9. Kinds missing from a
 * when branch are ignored on that path, so holder kinds react to nothing.
 */
package app.bridge

import ads.InterstitialShowListener
import ads.NativeAdCallbacks
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.onboarding.SplashCoroutine
import com.fenberia.penorama.liveearthmap.liveCam.airports.AirportsActivity
import com.fenberia.penorama.liveearthmap.ui.CurrencyConverterActivity
import com.fenberia.penorama.liveearthmap.ui.WorldClocksActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.CustomizeStampActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SelectTemplateActivity
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.launch

/**
 * Merged callback picked by [kind]; [target] is the type that the kind's callers hand in.
 * - 7, 10, 24, 25, 29: a screen waiting on a native ad slot that is still loading (currency
 *   converter, world clocks, customize stamp, select template, airports): a loaded ad is shown,
 *   a failed one hides the ad layout.
 * - 9: the permission screen's interstitial; once it is closed or fails, onboarding goes on.
 * - 4, 21, 27: holders that only library internals read ([target] or [delegate]).
 */
class TaggedDelegate(@JvmField var target: Any?, @JvmField val kind: Int) :
    NativeAdCallbacks, InterstitialShowListener {

    /** The wrapped object of the holder kinds. */
    @JvmField
    var delegate: Any? = null

    /**
     * For holder kinds that start without a target.
     */
    constructor(kind: Int) : this(null, kind)

    override fun onNativeAdLoaded(ad: NativeAd?) {
        // Lets the interface's own handling run before the per-kind work.
        super.onNativeAdLoaded(ad)
        // A null ad is handled the same way as a failed load.
        if (ad == null) {
            hideAd()
            return
        }
        // Each kind casts target to its own screen type, so the target handed in must match its
        // kind or the cast throws a ClassCastException.
        when (kind) {
            7 -> (target as CurrencyConverterActivity).populateNativeAd(ad)
            10 -> (target as WorldClocksActivity).showNativeAd(ad)
            24 -> (target as CustomizeStampActivity).showNativeAd(ad)
            25 -> (target as SelectTemplateActivity).showNativeAd(ad)
            29 -> (target as AirportsActivity).showNativeAd(ad)
        }
    }

    override fun onAdFailedToLoad(error: String) {
        super.onAdFailedToLoad(error)
        hideAd()
    }

    /**
     * Called on a failed load or a null ad; kinds without an ad slot fall through and do nothing.
     */
    private fun hideAd() {
        when (kind) {
            7 -> (target as CurrencyConverterActivity).hideAdLayout()
            10 -> (target as WorldClocksActivity).hideAdLayout()
            24 -> (target as CustomizeStampActivity).hideAdLayout()
            25 -> (target as SelectTemplateActivity).hideAdLayout()
            29 -> (target as AirportsActivity).hideAdLayout()
        }
    }

    // A failed show ends in onAdDismissed too.
    override fun onAdDismissed() = goOn()

    // The permission step is done: the onboarding flow opens its next screen.
    private fun goOn() {
        // Only the permission screen's interstitial continues onboarding; other kinds ignore the
        // dismissal.
        if (kind != 9) return
        val activity = target as AppCompatActivity
        // The next step is launched only while the activity is alive, and on its lifecycle scope,
        // so it is cancelled if the activity is destroyed.
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.lifecycleScope.launch(block = SplashCoroutine(activity, 1))
        }
    }
}
