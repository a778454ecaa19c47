/*
 * Counts down once per second before a capture. Each tick shows the remaining seconds with a
 * grow-and-fade animation, and onFinished runs when time runs out. The counter is shared through
 * an IntRef, so the caller sets its start value and can see it decrease.
 */
package app.callbacks3

import android.os.CountDownTimer
import android.view.View
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.GpsCameraActivity
import kotlin.jvm.internal.Ref

class CaptureCountdownTimer(
    private val activity: GpsCameraActivity,
    private val secondsRemaining: Ref.IntRef,
    private val onFinished: CameraActionFunction,
    milliseconds: Long
) : CountDownTimer(milliseconds, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        val countdownText = activity.binding?.countdownText
        if (countdownText != null) {
            countdownText.text = secondsRemaining.element.toString()

            countdownText.scaleX = 1f
            countdownText.scaleY = 1f
            countdownText.alpha = 1f

            countdownText.animate()
                .scaleX(1.5f)
                .scaleY(1.5f)
                .alpha(0f)
                .setDuration(1000)
                .start()
        }

        // The counter drops even when the view is absent, which keeps it in step with the ticks.
        secondsRemaining.element--
    }

    override fun onFinish() {
        activity.binding?.countdownText?.visibility = View.GONE
        onFinished()
    }
}
