/*
 * Handles clicks for CompassActivity, with mode choosing the action. Mode 0 shows the "compass" ad
 * and then runs CompassBackAction in mode 1. Any other mode shows the progress bar, hides the
 * status text and asks for location settings.
 */
package app.callbacks2

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.ads.core.showAdAndRun
import com.fenberia.penorama.liveearthmap.ui.CompassActivity

class CompassClickListener(
    private val activity: CompassActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> activity.showAdAndRun("compass", CompassBackAction(activity, 1))
            else -> {
                (activity.binding.progressBar as ProgressBar).visibility = View.VISIBLE
                (activity.binding.statusText as TextView).visibility = View.INVISIBLE
                activity.requestLocationSettings()

            }
        }
    }
}
