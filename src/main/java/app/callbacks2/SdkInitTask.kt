package app.callbacks2

import com.fenberia.penorama.liveearthmap.ui.HomeActivity

/** Run on the UI thread once the home screen's compass sensor is set up: marks the compass ready. */
class SdkInitTask(private val activity: HomeActivity) : Runnable {
    override fun run() {
        activity.compassReady = true
    }
}
