/*
 * Process-wide singleton that holds the interstitial state and gates both loading and showing.
 * loadInterstitialAd starts a request only when no ad is held or loading, the user is not premium,
 * and both a network and a WebView are available; InterstitialLoadCallback receives the result.
 * showAndLoadInterstitial calls listener.onFailed and returns early on any global block, an
 * unexpired capping window or a show already in progress. Otherwise it may show a loading dialog
 * and then either hands the stored ad to showInterstitialAction on a coroutine or, when no ad is
 * held, fails and can start a load. InterstitialAdCallback writes the timestamps, the showing flag
 * and the overlay fields back here.
 */
package ads

import analytics.logEvent
import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.FeaturesActivity
import com.fenberia.penorama.liveearthmap.ui.MainActivity
import com.fenberia.penorama.liveearthmap.ui.NewPremiumActivity
import com.fenberia.penorama.liveearthmap.ui.PremiumActivity
import com.fenberia.penorama.liveearthmap.ui.PremiumBlackActivity
import com.fenberia.penorama.liveearthmap.ui.PremiumZippoActivity
import app.helpers.CameraHelper
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import app.ads.core.isWebViewAvailable
import app.ads.core.logMessage
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object InterstitialAds {
    /**
     * A non-null value makes loadInterstitialAd skip its request and lets showAndLoadInterstitial
     * proceed to show; InterstitialAdCallback clears it on impression.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * Set true as a request starts; while it stays true, later load calls are ignored.
     */
    var loading = false
    /**
     * True from the hand-off to showInterstitialAction until dismissal, show failure or an aborted
     * show; while true, showAndLoadInterstitial refuses.
     */
    var showing = false
    /**
     * Epoch milliseconds compared against appOpenCappingTime. InterstitialAdCallback sets it on
     * dismissal, and the initial 0 lets the first check pass.
     */
    var lastLoadTime: Long = 0
    /**
     * Epoch milliseconds of the last dismissal, compared against interCapping.
     */
    var lastShownTime: Long = 0

    var overlayView: View? = null
    var overlayParent: ConstraintLayout? = null

    /**
     * After a removal both fields are null, so a second call, such as a failure after a dismissal,
     * returns at the first check.
     */
    fun removeOverlay() {
        try {
            if (overlayView == null && overlayParent == null) return
            overlayParent?.removeView(overlayView)

            overlayView = null
            overlayParent = null
        } catch (e: CancellationException) {
            throw e // Don't catch cancellation
        } catch (e: Throwable) {
            logMessage(e.localizedMessage)
        }
    }

    /**
     * Returns true only for an active network reporting Wi-Fi, cellular or Ethernet transport. A
     * network reporting only Bluetooth, or no active network at all, returns false.
     */
    fun isNetworkAvailable(context: Activity): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val network = connectivityManager.activeNetwork ?: return false // get active network
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)

        if (networkCapabilities != null) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            ) {
                return true
            } else {
                return false
            }
        }
        return false
    }

    fun loadInterstitialAd(
        activity: Activity,
        adId: String,
        screenName: String,
        callback: (status: Boolean) -> Unit
    ) {
        // When any condition fails, nothing happens and callback is never invoked, so callers
        // cannot rely on hearing back.
        if (interstitialAd == null && !loading && !PremiumBilling.isPremium) {
            if (isNetworkAvailable(activity) && activity.isWebViewAvailable()) {
                // The flag is set before the asynchronous request, so a second call made before
                // the load callback arrives is ignored.
                loading = true
                Log.i("interstitial_ad_log", "loadInterstitialAd: Loading Interstitial Ad with ID: $adId")
                val screenNameLowerCase = screenName.lowercase(Locale.ROOT)
                val eventName = "${screenNameLowerCase}_interstitial_requested"
                try { activity.logEvent(eventName) } catch (_: Exception) {}

                InterstitialAd.load(
                    activity,
                    adId,
                    AdRequest.Builder().build(),
                    InterstitialLoadCallback(activity, screenName, callback)
                )
            }
        }
    }


    @JvmStatic
    fun showAndLoadInterstitial(
        activity: Activity,
        adId: String,
        reloadAfterShow: Boolean,
        testListener: Boolean,
        screenName: String,
        listener: InterstitialShowListener,
        showProgress: Int
    ) {
        // === Global/Overlay/Readiness Checks ===
        if (PremiumBilling.isPremium || !testListener || !isNetworkAvailable(activity) || !activity.isWebViewAvailable() || AppOpenAdManager.isAppOpenAdShowing) {
            Log.d("interstitial_ad_log", "showAndLoadInterstitial: use capping else ")
            // Every refusal calls listener.onFailed, so the caller can carry on with its own
            // action without an ad.
            return listener.onFailed()
        }

        // === Capping Check ===
        val diff = Calendar.getInstance().timeInMillis - lastShownTime
        // Equal counts as still capped. For example, with interCapping = 30 and a
        // dismissal 30 s ago, diff is 30 and the show is refused. The initial 0 timestamps give a
        // huge diff, so the first show passes.
        if (TimeUnit.MILLISECONDS.toSeconds(diff).toInt() <= AdConfig.interCapping ||
            TimeUnit.MILLISECONDS.toSeconds(Calendar.getInstance().timeInMillis - lastLoadTime)
                .toInt() <= AdConfig.appOpenCappingTime ||  showing
        ) {
            Log.d("interstitial_ad_log", "showAndLoadInterstitial: use capping else ")
            return listener.onFailed()
        }
        Log.d("interstitial_ad_log", "showAndLoadInterstitial: use capping ")

        // === Show Loading Dialog ===
        val message = activity.getString(R.string.loading_ad)
        // The dialog appears only for a live activity whose process is in the foreground and while
        // no loading dialog is already showing.
        if (!activity.isFinishing && !activity.isDestroyed) {
            // Only show the dialog while the app process is in the foreground
            val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningAppProcesses = activityManager.runningAppProcesses
            if (runningAppProcesses != null && runningAppProcesses.any {
                    it.processName == activity.packageName &&
                        it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                } && !CameraHelper.isLoadingShowing
            ) {
                // The dialog is stored in CameraHelper so that hideLoadingDialog, called from
                // showInterstitialAction and from the callback, can close it.
                CameraHelper.loadingDialog = Dialog(activity)
                val view = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null)
                CameraHelper.loadingDialog?.setContentView(view)
                CameraHelper.loadingDialog?.window?.setBackgroundDrawable(ColorDrawable(0))
                view.findViewById<TextView>(R.id.loading_text).text = message
                CameraHelper.loadingDialog?.setCancelable(false)
                try {
                    // Without a window token the dialog is created but never shown, and
                    // isLoadingShowing stays false. Errors from show are swallowed so the ad flow
                    // continues.
                    if (activity.window != null && activity.window.decorView.windowToken != null) {
                        CameraHelper.loadingDialog?.show()
                        CameraHelper.isLoadingShowing = true
                    }
                } catch (e: WindowManager.BadTokenException) {
                } catch (e: IllegalArgumentException) {
                    Log.i("myTestt", "showLoadingDialog 1: ", e)
                } catch (e: Exception) {
                    Log.i("myTestt", "showLoadingDialog 2: ", e)
                }
            }
        }

        // === Interstitial Presentation ===

        if (interstitialAd != null) {

            // Both flags are set before the coroutine starts, so app-open ads and a second show
            // call are held off during the switch to the main thread.
            AppOpenAdManager.showAppOpenAd = false
            showing = true
            CoroutineScope(Dispatchers.IO).launch { //show interactive ad
                showInterstitialAction(activity, listener, screenName, reloadAfterShow, adId)
            }

        } else {
            try {
                // This follows the same rule as InterstitialAdCallback: app-open ads are
                // re-enabled only outside the six listed activity classes.
                AppOpenAdManager.showAppOpenAd = if(!(activity!=null && activity is MainActivity || activity is NewPremiumActivity || activity is PremiumActivity || activity is PremiumBlackActivity
                            || activity is PremiumZippoActivity || activity is FeaturesActivity)) true else false
            } catch (e: CancellationException) {
                throw e // Don't catch cancellation
            } catch (e: Throwable) {
                logMessage(e.localizedMessage)
            }
            CameraHelper.hideLoadingDialog(activity)
            listener.onFailed()
            Log.i("interstitial_ad_log", "showAndLoadInterstitial: Unable to show Interstitial AD : Ad is null")
            // The reload uses an empty callback and starts only if loadInterstitialAd's own
            // conditions pass.
            if (reloadAfterShow) { //if ad is null and reloadAfterShow is true , then load an ad
                loadInterstitialAd(
                    activity, adId, screenName
                ) { }
            }
        }
    }

}
