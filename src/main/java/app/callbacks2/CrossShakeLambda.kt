/*
 * Runs one of two timed UI steps on the premium screen, chosen by variant. Variant 0 waits a
 * second and then plays the shake animation on the shimmer layout; any other value sets
 * crossAtStart and places and shows or hides the close button according to
 * CameraHelper.currentMode. Because it suspends in delay, it must be invoked from a coroutine.
 */
package app.callbacks2

import android.view.View
import android.view.animation.AnimationUtils
import app.helpers.CameraHelper
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.NewPremiumActivity
import kotlinx.coroutines.delay

class CrossShakeLambda(
    private val activity: NewPremiumActivity,
    private val variant: Int
) {
    suspend operator fun invoke() {
        when (variant) {
            0 -> {
                // The shake starts one second after invoke is called.
                delay(1000L)
                val animation = AnimationUtils.loadAnimation(activity, R.anim.shake)
                activity.binding.shimmerLayout.startAnimation(animation)
            }

            else -> {
                // Mode 0 hides the close button; the other modes show it, modes 2 and up after a delay.
                when (CameraHelper.currentMode) {
                    0 -> {
                        // crossAtStart is set false only here, together with hiding the button;
                        // every other mode sets it true.
                        activity.crossAtStart = false
                        activity.binding.crossLeft.visibility = View.INVISIBLE
                    }

                    1 -> {
                        activity.crossAtStart = true
                        activity.alignCrossRight()
                        activity.binding.crossLeft.visibility = View.VISIBLE
                    }

                    // Mode 2 matches mode 1 except for the 3000 ms wait; modes 3 and above also
                    // wait but align the cross left instead of right.
                    2 -> {
                        delay(3000L)
                        activity.crossAtStart = true
                        activity.alignCrossRight()
                        activity.binding.crossLeft.visibility = View.VISIBLE
                    }

                    else -> {
                        delay(3000L)
                        activity.crossAtStart = true
                        activity.alignCrossLeft()
                        activity.binding.crossLeft.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
