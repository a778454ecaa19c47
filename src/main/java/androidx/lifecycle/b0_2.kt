/*
 * Polls the splash screen until it may offer the start button, rescheduling itself every half
 * second.
 */
package androidx.lifecycle

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.ads.core.AdConfig
import app.ads.core.PremiumBilling
import com.fenberia.penorama.liveearthmap.ui.MainActivity

/**
 * Runnable picked by kind. Kind 4: the splash screen's timeout tick. Once the splash ad is ready
 * or skipped, the user is premium, or the ad load timeout (AdConfig.appOpenCappingTime, times
 * AdConfig.showPreviewImageDeleteDialogNative) has passed since elapsedTime, the progress bar gives way to the
 * "Let's start" button; otherwise the tick is scheduled again.
 */
class b0_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val activity = target as MainActivity
                // A splash that is navigating or finishing ends the chain here, without
                // rescheduling.
                if (activity.navigating || activity.finished || activity.isFinishing) return
                val waited = System.currentTimeMillis() - activity.elapsedTime
                // Example: appOpenCappingTime 5 with a multiplier of 0 or 1 gives 5000 ms, and
                // with a multiplier of 3 gives 15000 ms. maxOf keeps a zero or negative multiplier
                // from zeroing the limit.
                val limit = AdConfig.appOpenCappingTime * 1000L * maxOf(1, AdConfig.showPreviewImageDeleteDialogNative)
                if (activity.splashAdReady || activity.skipSplashAds || AdConfig.adsSkipped ||
                    PremiumBilling.isPremium || waited >= limit
                ) {
                    (activity.binding.progressBar as ProgressBar).visibility = View.GONE
                    (activity.binding.tvLetsStart as TextView).visibility = View.VISIBLE
                } else {
                    // Each tick schedules at most one next tick, 500 ms later.
                    activity.scheduleSplashTimeout(500)
                }
            }
        }
    }
}
