/*
 * Serves MainActivity in two roles chosen by constructor. The one-argument form (mode 0) receives
 * a Boolean saying whether the open-app ad is ready. The two-argument form (mode 1) receives
 * AppUpdateInfo and may start the in-app update flow. In mode 0, splashAdReady and skipSplashAds
 * are always set as opposites of each other.
 */
package app.callbacks2

import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.fenberia.penorama.liveearthmap.ui.MainActivity

class MainUpdateCallback private constructor(
    private val mode: Int,
    private val activity: MainActivity,
    private val appUpdateManager: AppUpdateManager? = null
) : Function1<Any?, Unit> {
    /**
     * Mode 0 never uses a manager, so appUpdateManager stays null.
     */
    constructor(activity: MainActivity) : this(0, activity)
    constructor(appUpdateManager: AppUpdateManager, activity: MainActivity) : this(1, activity, appUpdateManager)

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // A null or non-Boolean value makes this cast throw.
                val isOpenAppAdReady = value as Boolean
                if (isOpenAppAdReady) {
                    activity.splashAdReady = true
                    activity.skipSplashAds = false
                } else {
                    activity.splashAdReady = false
                    activity.skipSplashAds = true
                }
            }

            else -> {
                val appUpdateInfo = value as AppUpdateInfo
                // Only an available update leads to a launch, as an immediate update. The
                // manager marks the info as used, so the same info never launches the flow twice.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    try {
                        // appUpdateManager is null only in mode 0, which never reaches here, so
                        // this safe call always goes to a real manager. The activity receives the
                        // outcome under request code 1000.
                        appUpdateManager?.startUpdateFlowForResult(
                            appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 1000
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
