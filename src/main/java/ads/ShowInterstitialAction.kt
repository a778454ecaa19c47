/*
 * Runs the show on the main thread after showAndLoadInterstitial hands off on an IO coroutine. It
 * hides the loading dialog, gives up while an app-open ad is showing, attaches a fresh
 * InterstitialAdCallback to the stored ad, and calls show only if the activity is alive and an ad
 * is held. Each path that shows nothing clears InterstitialAds.showing and calls
 * listener.onFailed. ShowInterstitialAction wraps the same call as a suspend function object for
 * coroutine builders.
 */
package ads

import android.app.Activity
import android.util.Log
import com.fenberia.penorama.liveearthmap.ui.FeaturesActivity
import com.fenberia.penorama.liveearthmap.ui.MainActivity
import com.fenberia.penorama.liveearthmap.ui.NewPremiumActivity
import com.fenberia.penorama.liveearthmap.ui.PremiumActivity
import com.fenberia.penorama.liveearthmap.ui.PremiumBlackActivity
import com.fenberia.penorama.liveearthmap.ui.PremiumZippoActivity
import app.helpers.CameraHelper
import app.ads.core.isActivityAlive
import app.ads.core.logMessage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tracking.AdEventTracker

suspend fun CoroutineScope.showInterstitialAction(
    activity: Activity,
    listener: InterstitialShowListener,
    screenName: String,
    reloadAfterShow: Boolean,
    adId: String
) {
    // Dialog, callback and show work touch views, so it is moved off the IO dispatcher that the
    // caller launched on.
    withContext(Dispatchers.Main) {
        CameraHelper.hideLoadingDialog(activity)

        // Fast checks first
        if (AppOpenAdManager.isAppOpenAdShowing) {
            InterstitialAds.showing = false
            listener.onFailed()
            CameraHelper.hideLoadingDialog(activity)
            return@withContext
        }

        // The ad is read once, so the null check and the show use the same reference even though
        // onAdImpression clears the field.
        val interstitialAd = InterstitialAds.interstitialAd
        Log.i("interstitial_ad_log", "showAndLoadInterstitial: Showing Interstitial Ad with ID: ${interstitialAd?.adUnitId}")

        // The callback is attached before show so that the impression, dismissal and failure
        // events reach it.
        interstitialAd?.fullScreenContentCallback =
            InterstitialAdCallback(activity, listener, screenName, reloadAfterShow, adId)

        Log.i("Apps_flyer_tag", "U-Interstitial show")

        // Only access UI if alive
        if (activity.isActivityAlive() && interstitialAd != null) {
            InterstitialAds.showing = true
            AdEventTracker.trackEvent(activity, "inter_ad")
            interstitialAd?.show(activity)
        } else {
            // When the activity is no longer alive or no ad is loaded nothing is shown, and the flag and app-open
            // state are restored as on a failed show.
            InterstitialAds.showing = false
            try {
                AppOpenAdManager.showAppOpenAd = activity !is MainActivity
                        && activity !is NewPremiumActivity
                        && activity !is PremiumActivity
                        && activity !is PremiumBlackActivity
                        && activity !is PremiumZippoActivity
                        && activity !is FeaturesActivity
            } catch (e: CancellationException) {
                throw e // Don't catch cancellation
            } catch (e: Throwable) {
                logMessage(e.localizedMessage)
            }
            listener.onFailed()
        }

        CameraHelper.hideLoadingDialog(activity)
    }
}

/**
 * showInterstitialAction as the block of a coroutine builder, for callers that launch it.
 */
class ShowInterstitialAction(
    private val activity: Activity,
    private val listener: InterstitialShowListener,
    private val adId: String,
    private val reloadAfterShow: Boolean,
    private val screenName: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument becomes the receiver of showInterstitialAction; the constructor values
     * are passed through unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        scope.showInterstitialAction(activity, listener, screenName, reloadAfterShow, adId)
}
