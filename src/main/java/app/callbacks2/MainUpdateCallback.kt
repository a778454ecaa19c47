package app.callbacks2

import android.app.PendingIntent
import android.content.IntentSender
import com.fenberia.penorama.liveearthmap.ui.MainActivity

class MainUpdateCallback private constructor(
    private val mode: Int,
    private val activity: MainActivity
) : Function1<Any?, Unit> {
    constructor(activity: MainActivity) : this(0, activity)
    constructor(appUpdateManager: ue.e_2, activity: MainActivity) : this(1, activity)

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // In mode 0 the two flags are always set as opposites.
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
                val appUpdateInfo = value as ue.a_2
                val stateCode = appUpdateInfo.a
                val pendingIntent: PendingIntent? = appUpdateInfo.b

                // Only state code 2 leads to a launch.
                if (stateCode == 2) {
                    ue.j_2.a()
                    pendingIntent?.let {
                        try {
                            ue.j_2.a()
                            // c is set before launching, so the same info object never launches
                            // the flow twice.
                            pendingIntent.takeIf {
                                !appUpdateInfo.c
                            }?.let {
                                appUpdateInfo.c = true
                                // 1000 is the request code that the result comes back with.
                                activity.startIntentSenderForResult(
                                    pendingIntent.intentSender,
                                    1000, null, 0, 0, 0, null
                                )
                            }
                        } catch (e: IntentSender.SendIntentException) {
                            // A failed send is only logged.
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
