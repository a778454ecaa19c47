/*
 * Manages a single app open ad for the whole process: it preloads the ad, keeps track of the app
 * screen in front, and shows the ad when the app returns to the foreground. Activity callbacks
 * keep currentActivity up to date, while process lifecycle events drive onStart and onStop.
 * onStart passes premium, config, network, first-start, in-progress, capping and screen gates. It
 * then either shows a cached ad or calls fetchAd and covers the screen with a black dialog while a
 * main-thread runnable polls for the ad. Companion flags mark whether an app open ad is showing.
 */
package ads

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import analytics.logEvent
import app.ads.AppOpenAdCallback as AppOpenFullScreenCallback
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.FeaturesActivity
import com.fenberia.penorama.liveearthmap.ui.MainActivity
import com.fenberia.penorama.liveearthmap.ui.NewPremiumActivity
import com.fenberia.penorama.liveearthmap.ui.PremiumActivity
import com.fenberia.penorama.liveearthmap.ui.PremiumBlackActivity
import com.fenberia.penorama.liveearthmap.ui.PremiumZippoActivity
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.hasNetworkConnection
import app.ads.core.isWebViewAvailable
import app.ads.core.logMessage
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import tracking.AdEventTracker

class AppOpenAdManager(val application: Application) :
    LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * The cached ad; together with adLoadTime it decides isAdAvailable.
     */
    var appOpenAd: AppOpenAd? = null
    lateinit var loadCallback: AppOpenAdCallback

    var currentActivity: Activity? = null
    /**
     * Epoch milliseconds of the last load, compared against a four-hour lifetime in isAdAvailable.
     */
    var adLoadTime: Long = 0
    /**
     * Epoch milliseconds of the last shown ad; at its initial 0 the difference in onStart is the
     * whole current epoch time, so the capping gate passes for any window shorter than that.
     */
    var lastAdShownTime: Long = 0
    var isLoading = false

    /**
     * Lazy main-thread handler, so the polling runnable and the dialog work it triggers run on the
     * UI thread.
     */
    val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    var blackScreenRunnable: Runnable? = null
    /**
     * True from the moment onStart starts an on-demand load until hideBlackScreen runs; while
     * true, onStart returns at its hard blocker.
     */
    var isWaitingForAd = false
    /**
     * Deadline in epoch milliseconds, 8 seconds after the on-demand load starts, after which
     * polling stops.
     */
    var waitingUntil: Long = 0
    /**
     * Makes onStart skip the first foreground that passes the premium, config and network checks;
     * a start that fails those checks does not use up the skip.
     */
    var skipFirstStart: Boolean = true
    var blackScreenDialog: Dialog? = null
    var overlayLayout: ConstraintLayout? = null
    var overlayView: View? = null

    /**
     * Registers for per-activity callbacks and for process-wide events; ProcessLifecycleOwner
     * sends ON_START when the first activity starts and ON_STOP shortly after the last one stops.
     */
    init {
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun hideBlackScreen() {
        // Removing the pending runnable first means a queued poll cannot show the ad after the
        // black screen is gone.
        blackScreenRunnable?.let { mainHandler.removeCallbacks(it) }
        blackScreenRunnable = null
        // Clearing this lets the next onStart pass its hard blocker.
        isWaitingForAd = false

        Log.d("AppOpenManager", "Black Screen Hide")
        try {
            blackScreenDialog?.dismiss()
            blackScreenDialog = null
        } catch (_: Exception) {
        }
    }

    fun removeOverlayView() {
        try {
            if (overlayView != null || overlayLayout != null) {
                overlayLayout?.removeView(overlayView)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            logMessage(t.localizedMessage)
        }
    }

    // Logs an analytics event, swallowing any failure except cancellation.
    fun logEventSafely(context: Context, event: String) {
        try {
            context.logEvent(event)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            logMessage(t.localizedMessage)
        }
    }

    /**
     * Starts at most one load at a time; returns without loading for premium users, when splash
     * ads are off, without WebView, or while a fresh ad is still cached.
     */
    fun fetchAd() {
        if (PremiumBilling.isPremium) return
        if (!AdConfig.splashEnabled) return
        if (!application.isWebViewAvailable()) return
        if (isAdAvailable()) {
            Log.i("AppOpenManager", "fetchAd: ad available")
            return
        }

        if (isLoading) {
            Log.i("AppOpenManager", "fetchAd: Already loading.....")
            return
        }

        // A new callback object per request; the load result is delivered to it.
        loadCallback = AppOpenAdCallback(this)

        try {
            // Set before the request so a second call, or the polling in onStart, sees the load in
            // flight; this method clears it only when the load call throws.
            isLoading = true

            val request = AdRequest.Builder().build()

            logEventSafely(application, "app_open_requested")
            Log.i(
                "AppOpenManager",
                "fetchAd: Loading App open ad with id ${AdConfig.admobAppOpenId}"
            )

            currentActivity?.let { act ->
                AdEventTracker.trackAdRequest(act, "app_open")
            }
            AppOpenAd.load(
                application,
                AdConfig.admobAppOpenId,
                request,
                loadCallback
            )
        } catch (t: Exception) {
            Log.i("AppOpenManager", "fetchAd: \$e")
            isLoading = false
        }
    }

    /**
     * Fresh for four hours: 4 * 3600000 ms is 14,400,000 ms, so an ad loaded 3 h 59 min ago counts
     * and one loaded 4 h ago does not.
     */
    fun isAdAvailable(): Boolean =
        appOpenAd != null && Date().time - adLoadTime < 4 * 3600000

    fun showAd(callback: AppOpenFullScreenCallback) {
        // Either companion flag blocks a second show; isAppOpenAdLoadingOrShowing is set here
        // before show and cleared here only if show throws.
        if (isAppOpenAdShowing || isAppOpenAdLoadingOrShowing) {
            Log.d("AppOpenManager", "App Open already showing")
            return
        }

        // Nothing happens when there is no current activity or no cached ad.
        currentActivity?.let { activity ->
            appOpenAd?.let { ad ->
                isAppOpenAdLoadingOrShowing = true
                ad.fullScreenContentCallback = callback
                try {
                    ad.show(activity)
                } catch (e: Exception) {
                    isAppOpenAdLoadingOrShowing = false
                    Log.e("AppOpenManager", "show error", e)
                }
            }
        }
    }

    /**
     * Every callback except destroy skips the SDK's AdActivity, so currentActivity stays the app
     * screen that the ad and the dialog attach to.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity !is AdActivity) {
            currentActivity = activity
        }
    }

    /**
     * Clears the reference for any destroyed activity, including an AdActivity, so showAd and the
     * black screen do nothing until another activity callback arrives.
     */
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity !is AdActivity) {
            currentActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity !is AdActivity) {
            currentActivity = activity
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (activity !is AdActivity) {
            currentActivity = activity
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity !is AdActivity) {
            currentActivity = activity
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity !is AdActivity) {
            currentActivity = activity
        }
    }

    // This function is called whenever the app goes to the foreground state.
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        Log.d("AppOpenManager", "onStart")

        if (PremiumBilling.isPremium) return
        if (!AdConfig.splashEnabled) return
        if (application.applicationContext?.hasNetworkConnection() != true) return

        if (skipFirstStart) {
            skipFirstStart = false
            return
        }

        // ---- TIMING GATE ----
        val now = Calendar.getInstance().timeInMillis
        val diffMs = now - lastAdShownTime

        // Whole seconds since lastAdShownTime; for example, an ad shown 20 s ago with
        // appOpenCappingTime 30 gives 20 < 30 below, so the ad is only preloaded.
        val secondsSinceLastAd =
            TimeUnit.MILLISECONDS.toSeconds(diffMs).toInt()

        Log.d("AppOpenManager", "fetchAndShowAd")
        Log.d("AppOpenManager", "secondsSinceLastAd $secondsSinceLastAd / capping ${AdConfig.appOpenCappingTime}")
        Log.d("AppOpenManager", "showAppOpenAd $showAppOpenAd")
        Log.d("AppOpenManager", "isAppOpenAdShowing $isAppOpenAdShowing")
        Log.d("AppOpenManager", "isAppOpenAdLoadingOrShowing $isAppOpenAdLoadingOrShowing")
        Log.d("AppOpenManager", "isWaitingForAd $isWaitingForAd")

        // ---- HARD BLOCKERS ----
        if (isAppOpenAdShowing || isAppOpenAdLoadingOrShowing || isWaitingForAd) {
            Log.d("AppOpenManager", "App Open already showing/loading - ignoring")
            return
        }

        // ---- CAPPING GATE ----
        if (secondsSinceLastAd < AdConfig.appOpenCappingTime) {
            Log.d("AppOpenManager", "Within capping window - preloading only")
            fetchAd()
            return
        }

        // ---- ACTIVITY / FEATURE GATE ----
        val activity = currentActivity
        // Main, premium and features screens never get the ad, nor does a null activity; any other
        // screen gets it only while showAppOpenAd is true and no interstitial is showing.
        // Ineligible starts still preload.
        val isEligibleActivity = when (activity) {
            null -> false
            is MainActivity,
            is NewPremiumActivity,
            is PremiumActivity,
            is PremiumBlackActivity,
            is PremiumZippoActivity,
            is FeaturesActivity -> false

            else -> showAppOpenAd && !InterstitialAds.showing
        }

        if (!isEligibleActivity) {
            Log.d("AppOpenManager", "Not eligible right now - preloading only")
            fetchAd()
            return
        }

        // The same callback serves both the immediate show and the delayed show after polling.
        val fullScreenCallback = AppOpenFullScreenCallback(this, 1)

        // ---- FLOW ----
        // 1) Show cached immediately if available
        if (isAdAvailable()) {
            Log.d("AppOpenManager", "Cached ad available - showing immediately")

            // In this branch isWaitingForAd is already false, so only the dialog needs dismissing,
            // not the runnable state.
            Log.d("AppOpenManager", "Black Screen Hide")
            try {
                blackScreenDialog?.dismiss()
                blackScreenDialog = null
            } catch (_: Exception) {
            }

            showAd(fullScreenCallback)
            return
        }

        // 2) No cache -> go hidden + show black screen + keep loading
        Log.d("AppOpenManager", "No cached ad - loading on demand")

        // Set before fetchAd so another onStart during the wait stops at the hard blocker; the 8 s
        // deadline bounds how long the black screen stays.
        isWaitingForAd = true
        waitingUntil = System.currentTimeMillis() + 8000

        fetchAd()

        Log.d("AppOpenManager", "Black Screen Show")

        try {
            // Any earlier dialog is dismissed first so only one is tracked in blackScreenDialog.
            blackScreenDialog?.dismiss()
            blackScreenDialog = null

            val params = WindowManager.LayoutParams()
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            // With no current activity no dialog is created, but the polling below still runs.
            val dialog = currentActivity?.let { Dialog(it) }
            blackScreenDialog = dialog
            dialog?.apply {
                setContentView(R.layout.loading_app_open)
                // Non-cancelable, so the back key cannot dismiss it; only hideBlackScreen or the
                // cached-ad path removes it.
                setCancelable(false)
                window?.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
                window?.setBackgroundDrawable(
                    currentActivity?.getDrawable(R.drawable.black_view)
                )
                show()
            }
        } catch (_: Exception) {
        }

        // 3) After a short delay -> try show if ready else hide
        blackScreenRunnable = object : Runnable {
            override fun run() {
                // Keeps polling only while no ad is cached, a load is in flight and the deadline
                // is ahead; if loading stops, it falls through at once. For example, an ad ready
                // at 1.3 s is picked up on the 1.5 s tick.
                if (!isAdAvailable() && isLoading && System.currentTimeMillis() < waitingUntil) {
                    mainHandler.postDelayed(this, 250)
                    return
                }

                hideBlackScreen()

                // The flags are checked again because an ad may have started showing during the
                // wait.
                if (isAdAvailable() && !isAppOpenAdShowing && !isAppOpenAdLoadingOrShowing) {
                    showAd(fullScreenCallback)
                } else {
                    Log.d("AppOpenManager", "Ad not ready after waiting - skipping")
                }
            }
        }.also {
            // The ad is checked every 250 ms while it loads, until waitingUntil. After that the black screen is removed either way.
            mainHandler.postDelayed(it, 250)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Going to the background removes the black screen and cancels any pending delayed show.
        hideBlackScreen()
        Log.d("AppOpenManager", "onStop")
    }

    /**
     * Flags live in the companion so code holding no instance can read and set them; instance is
     * volatile so other threads see its latest value.
     */
    companion object {
        @Volatile
        var instance: AppOpenAdManager? = null
        var isAppOpenAdShowing = false
        var showAppOpenAd = true
        var isAppOpenAdLoadingOrShowing = false
        var splashDestroyed = false
        var threeAppOpenAdShowCount = false
        val lock = Any()
    }
}
