/*
 * Toggles the camera overlay panels by action code: 0 controls the flash options bar, 1 the timer
 * options bar, and anything else the grid overlay. Tapping either bar's button also hides the
 * other bar.
 */
package app.callbacks3

import android.view.View
import app.ads.core.setGone
import binding.GpsCameraBinding as CameraLayoutBinding

class OptionsBarToggleListener(private val binding: CameraLayoutBinding, private val action: Int) :
    View.OnClickListener{


    override fun onClick(view: View) {

        when (action) {
            0 -> {
                // Any state other than VISIBLE, including INVISIBLE, switches to VISIBLE, and
                // VISIBLE switches to GONE.
                binding.flashOptionsBar.visibility = if (binding.flashOptionsBar.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                // Close timer options if open
                binding.timerOptionsBar.setGone()
            }
            1 -> {
                binding.timerOptionsBar.visibility = if (binding.timerOptionsBar.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                // Close flash options if open
                binding.flashOptionsBar.setGone()

            }
            else ->{
                binding.gridOverlay.visibility = if (binding.gridOverlay.visibility == View.VISIBLE) View.GONE else View.VISIBLE

            }
        }

    }
}
