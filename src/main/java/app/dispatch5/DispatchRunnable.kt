/*
 * Holds its three values as given; run reads target and arg only as the chosen kind needs them.
 */
package app.dispatch5

import android.app.Activity
import ads.InterstitialAds
import app.ads.core.AdConfig

/**
 * A merged Runnable: kind picks the body, target and arg hold what it works on.
 * - 13: after an interstitial is dismissed, loads the next one for the same screen (target the
 *   activity, arg the screen name).
 */
class DispatchRunnable(private val kind: Int, private val target: Any?, private val arg: Any?) : Runnable {

    override fun run() {
        when (kind) {
            // target must be an Activity and arg a String, or the casts throw; the completion
            // lambda is empty, so the result of the load is ignored.
            13 -> InterstitialAds.loadInterstitialAd(
                target as Activity,
                AdConfig.admobAppOpenId,
                arg as String
            ) { }

            // The camera kinds (15, 17, 20, 21, 22) are built only by the camera session code,
            // whose types are not written yet.
            else -> throw UnsupportedOperationException("DispatchRunnable kind $kind")
        }
    }
}
