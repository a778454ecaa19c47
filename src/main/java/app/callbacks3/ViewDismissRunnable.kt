/*
 * Fades a view out and then removes it from the activity's decor view, using two instances of one
 * class. The primary constructor builds the fading step (mode 0), and the swapped-argument
 * constructor builds the removal step (mode 1).
 */
package app.callbacks3

import android.view.View
import android.view.ViewGroup
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.GpsCameraActivity

class ViewDismissRunnable(private val view:View, private val activity: GpsCameraActivity) : Runnable {
    private var mode = 0

    constructor(activity: GpsCameraActivity, view: View) : this(view, activity) {
        mode = 1
    }

    override fun run() {
        if (mode == 0) {
            view.animate()
                .alpha(0f)
                .setDuration(200)
                .withEndAction(
                    ViewDismissRunnable(
                        activity,
                        view
                    )
                )
        } else {
            val rootView = activity.window.decorView as ViewGroup
            rootView.removeView(view)
        }
    }
}
