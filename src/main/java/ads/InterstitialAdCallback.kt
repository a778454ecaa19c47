/*
 * Keeps the shared InterstitialAds state in step with the full-screen events of one interstitial
 * show. On impression it covers the screen with a black view added to the activity's main
 * ConstraintLayout, attaches a paid-event listener and drops the stored ad. Dismissal and show
 * failure both remove that cover, hide the loading dialog, clear the showing flag, decide whether
 * app-open ads may run next from the activity's class, and then notify the listener. Only
 * dismissal stamps the capping timestamps, logs an analytics event and, when asked, posts a
 * delayed reload on the main looper.
 */
package ads

import analytics.logEvent
import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.bridge.MultiTaskDispatcher
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.FeaturesActivity
import com.fenberia.penorama.liveearthmap.ui.MainActivity
import com.fenberia.penorama.liveearthmap.ui.NewPremiumActivity
import com.fenberia.penorama.liveearthmap.ui.PremiumActivity
import com.fenberia.penorama.liveearthmap.ui.PremiumBlackActivity
import com.fenberia.penorama.liveearthmap.ui.PremiumZippoActivity
import app.dispatch5.DispatchRunnable
import app.helpers.CameraHelper
import app.ads.core.AdConfig
import app.ads.core.isActivityAlive
import app.ads.core.logMessage
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * showInterstitialAction creates one instance for each show and passes the ad unit id as
 * actionName, which is only handed on to the delayed reload.
 */
class InterstitialAdCallback(
    private val activity: Activity,
    private val listener: InterstitialShowListener,
    private val screenName: String,
    private val reloadAfterDismiss: Boolean,
    private val actionName: String,
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        // The cover and the dialog are removed before the listener runs, so whatever the listener
        // shows next is not hidden behind them.
        InterstitialAds.removeOverlay()
        CameraHelper.hideLoadingDialog(activity)
        // Both timestamps are set to the dismissal time, so the next show waits
        // interCapping and appOpenCappingTime counted from now.
        InterstitialAds.lastShownTime = Calendar.getInstance().timeInMillis
        InterstitialAds.lastLoadTime = Calendar.getInstance().timeInMillis
        Log.i("interstitial_ad_log", "onAdDismissedFullScreenContent: Interstitial Ad is Dismissed")

        val screenNameLowerCase = screenName.lowercase(Locale.ROOT)
        val eventName = "${screenNameLowerCase}_inter_dismissed"
        // Analytics failures are swallowed so that they cannot stop the flag resets and the
        // listener call below.
        try {
            activity.logEvent(eventName)
        } catch (e: Exception) {

        }

        InterstitialAds.showing = false

        try {
            // App-open ads are enabled again only when the activity is none of the six listed
            // classes, so dismissing on MainActivity leaves showAppOpenAd false.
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

        listener.onAdDismissed()

        if (reloadAfterDismiss) {
            // A main-looper Handler runs the reload on the UI thread. If interCapping is below 8,
            // the delay is negative and the runnable is already due when it is posted.
            val handler = Handler(Looper.getMainLooper())
            // The reload is scheduled 8 seconds before the refresh interval ends. For example,
            // with interCapping = 30 it runs 22000 ms after dismissal.
            handler.postDelayed(
                DispatchRunnable(13, activity, actionName),
                1000L * (AdConfig.interCapping - 8)
            )
        }
    }

    /**
     * The capping timestamps are left untouched here, so a failed show starts no cooldown and the
     * next call can try again at once.
     */
    override fun onAdFailedToShowFullScreenContent(adErrorCode: AdError) {
        super.onAdFailedToShowFullScreenContent(adErrorCode)
        CameraHelper.hideLoadingDialog(activity)
        InterstitialAds.removeOverlay()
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
        Log.i(
            "interstitial_ad_log",
            "onAdFailedToShowFullScreenContent: Interstitial Ad Failed to SHOW with error: ${adErrorCode.message} ,${adErrorCode.code}"
        )
    }

    override fun onAdImpression() {
        super.onAdImpression()
        try {
            if (activity.isActivityAlive()) {
                // MATCH_PARENT with elevation 50 makes the black view fill the layout above
                // siblings with lower elevation while the ad is on screen.
                InterstitialAds.overlayView = View(activity).apply {
                    val lp = ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    elevation = 50f
                    layoutParams = lp
                    setBackgroundColor(Color.BLACK)
                    invalidate()
                }
                // The view and its parent are stored in InterstitialAds so that removeOverlay can
                // detach them later. If no R.id.main layout is found, the parent is null and the
                // view is never attached.
                InterstitialAds.overlayParent =
                    activity.findViewById<ConstraintLayout>(R.id.main)
                InterstitialAds.overlayView?.let { InterstitialAds.overlayParent?.addView(it) }
            }
        } catch (e: CancellationException) {
            throw e // Don't catch cancellation
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
        InterstitialAds.interstitialAd?.let { ad ->

            val network = ad.responseInfo.adapterResponses.first().adSourceInstanceName
            ad.onPaidEventListener = MultiTaskDispatcher(
                18,
                ad,
                activity
            )
        }
        // Clearing the stored ad means a later show finds nothing, and it lets loadInterstitialAd
        // pass its first condition and fetch a fresh ad.
        InterstitialAds.interstitialAd = null
        // App-open ads stay off while the interstitial is on screen; dismissal or failure
        // recomputes this flag.
        AppOpenAdManager.showAppOpenAd = false
        CameraHelper.hideLoadingDialog(activity)
        listener.onAdImpression()
        val screenNameLowerCase = screenName.lowercase(Locale.ROOT)
        val eventName = "${screenNameLowerCase}_inter_impression"
        try {
            activity.logEvent(eventName)
        } catch (e: Exception) {

        }
        Log.i("interstitial_ad_log", "onAdImpression: Interstitial Ad Impression Received")
    }
}
