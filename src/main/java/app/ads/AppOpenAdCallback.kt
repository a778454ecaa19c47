/*
 * Routes full-screen ad lifecycle events to one of two owners, chosen by kind. With kind 0, each
 * event is forwarded to the callback of a PremiumInterstitialAd; with any other value, the events
 * drive an AppOpenAdManager and its shared static flags. On the app-open path, showing hides the
 * black screen, sets the flags and adds a covering view to the activity's main layout. Dismissal
 * or failure removes that view, clears the ad and flags, and records the last-shown time. Only
 * dismissal also stamps InterstitialAds.lastLoadTime and fetches a new ad.
 */
package app.ads

import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.fenberia.penorama.liveearthmap.R
import app.ads.bridge.MultiTaskDispatcher
import ads.AppOpenAdManager
import ads.InterstitialAds
import app.ads.core.logMessage
import net.premiumads.sdk.admob.PremiumInterstitialAd
import java.util.Calendar
import java.util.concurrent.CancellationException

/**
 * owner must be a PremiumInterstitialAd when kind is 0 and an AppOpenAdManager otherwise, because
 * every branch casts it unchecked; a mismatch throws ClassCastException on the first event
 * delivered.
 */
class AppOpenAdCallback(val owner: Any, val kind: Int) : FullScreenContentCallback() {
    override fun onAdClicked() {
        when (kind) {
            0 -> {} // nothing to do for PremiumInterstitialAd
            else -> {
                super.onAdClicked()
                (owner as AppOpenAdManager).let { it.logEventSafely(it.application, "app_open_clicked") }
            }
        }
    }

    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            0 -> {
                val ad = owner as PremiumInterstitialAd
                val callback = ad.callback
                if (callback != null) callback.onAdClosed()
                // The reference is cleared only after onAdClosed returns, so the listener still
                // sees the old ad while it runs.
                ad.ad = null
            }
            else -> {
                val mgr = owner as AppOpenAdManager
                mgr.logEventSafely(mgr.application, "app_open_dismissed")
                Log.i("AppOpenManager", "onAdDismissedFullScreenContent: app open dismissed")
                // The overlay and black screen go first, so the activity is uncovered before the
                // shared flags report that no ad is showing.
                mgr.removeOverlayView()
                mgr.hideBlackScreen()
                mgr.appOpenAd = null
                AppOpenAdManager.isAppOpenAdShowing = false
                AppOpenAdManager.isAppOpenAdLoadingOrShowing = false
                // Both timestamps take the same current time: the manager's last-shown time and
                // the interstitial's shared last-load time.
                mgr.lastAdShownTime = Calendar.getInstance().timeInMillis
                InterstitialAds.lastLoadTime = Calendar.getInstance().timeInMillis
                // A new app-open ad is requested only after a dismissal; the failure path below
                // leaves appOpenAd null without fetching.
                mgr.fetchAd()
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (kind) {
            0 -> {
                val ad = owner as PremiumInterstitialAd
                val callback = ad.callback
                if (callback != null) callback.onAdFailedToShow(adError)
                ad.ad = null
            }
            else -> {
                // The same cleanup as dismissal, except the interstitial timestamp is untouched
                // and no new ad is fetched.
                val mgr = owner as AppOpenAdManager
                mgr.hideBlackScreen()
                mgr.removeOverlayView()
                mgr.appOpenAd = null
                AppOpenAdManager.isAppOpenAdShowing = false
                AppOpenAdManager.isAppOpenAdLoadingOrShowing = false
                mgr.lastAdShownTime = Calendar.getInstance().timeInMillis
                mgr.logEventSafely(mgr.application, "app_open_failed_to_show")
                Log.i("AppOpenManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage())
            }
        }
    }

    override fun onAdImpression() {
        when (kind) {
            0 -> {
                val ad = owner as PremiumInterstitialAd
                val callback = ad.callback
                if (callback != null) callback.reportAdImpression()
            }
            else -> {
                super.onAdImpression()
                // An impression marks the ad as showing but leaves isAppOpenAdLoadingOrShowing
                // unchanged.
                AppOpenAdManager.isAppOpenAdShowing = true
                val mgr = owner as AppOpenAdManager
                val activity = mgr.currentActivity
                if (activity != null) {
                    val ad = mgr.appOpenAd
                    if (ad != null) {
                        // The paid-event listener is attached only when both the current activity
                        // and the ad are non-null; otherwise it is silently skipped.
                        ad.setOnPaidEventListener(MultiTaskDispatcher(17, ad, activity))
                    }
                }
                Log.i("AppOpenManager", "App Open Ad Impression: ")
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (kind) {
            0 -> {
                val ad = owner as PremiumInterstitialAd
                val callback = ad.callback
                if (callback != null) callback.onAdOpened()
            }
            else -> {
                val mgr = owner as AppOpenAdManager
                mgr.hideBlackScreen()
                mgr.logEventSafely(mgr.application, "app_open_displayed")
                Log.i("AppOpenManager", "onAdShowedFullScreenContent: ")
                AppOpenAdManager.isAppOpenAdShowing = true
                AppOpenAdManager.isAppOpenAdLoadingOrShowing = true
                // Any failure while building the overlay is only logged, so the ad keeps showing
                // without it.
                try {
                    // A fresh view replaces any earlier overlayView, with the current activity as
                    // its context.
                    mgr.overlayView = View(mgr.currentActivity)
                    val lp = WindowManager.LayoutParams()
                    lp.width = -1
                    lp.height = -1
                    val overlay = mgr.overlayView
                    if (overlay != null) {
                        ViewCompat.setElevation(overlay, 50f)
                        overlay.setLayoutParams(lp)
                        overlay.setBackgroundColor(-16777216)
                        overlay.invalidate()
                        val activity = mgr.currentActivity
                        // If there is no activity or no view with id main, overlayLayout becomes
                        // null and the overlay is created but never attached.
                        mgr.overlayLayout = if (activity != null) activity.findViewById<ConstraintLayout>(R.id.main) else null
                        val layout = mgr.overlayLayout
                        if (layout != null) {
                            val view = mgr.overlayView
                            if (view != null) layout.addView(view)
                        }
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown rather than logged, so it still propagates to the
                    // caller.
                    throw e
                } catch (e: Throwable) {
                    logMessage(e.getLocalizedMessage())
                }
            }
        }
    }
}
