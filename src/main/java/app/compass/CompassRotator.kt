/*
 * Turns compass readings into an animated rotation of the compass image and a direction label,
 * keeping the last shown angle in azimuth. Which methods work depends on the constructor:
 * onProgress needs a CompassActivity target, while getData and the accuracy, tilt and flatness
 * checks need a CompassData target.
 */
package app.compass

import android.util.Log
import android.view.animation.RotateAnimation
import app.ads.core.AppUtils
import app.ads.core.ProgressListener
import app.sensor.CompassData
import com.fenberia.penorama.liveearthmap.ui.CompassActivity

class CompassRotator private constructor(
    val target: Any,
    var azimuth: Float
) : CompassListener, ProgressListener {


    override fun updateAzimuth(
        azimut: Float,
    ): Boolean {
        // Returns true when the angle is unchanged; otherwise stores it and returns false, so with
        // the initial -1 any other first value returns false.
        return if (azimuth==azimut) true
        else false.also { this.azimuth = azimut }
    }

    override fun getData(): CompassData {
        return target as CompassData
    }

    override fun onProgress(value: Float) {
        // Angles are negated so the image turns against the heading, pivoting on its centre.
        // Example: stored 10, value 40 rotates from -10 to -40 degrees over 500 ms, and fillAfter
        // keeps the final angle.
        val animation = RotateAnimation(
            -azimuth, -value,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f
        )
        this.azimuth = value

        animation.duration = 500
        animation.repeatCount = 0
        animation.fillAfter = true

        (this.target as CompassActivity).binding.compassImage.startAnimation(animation)
        Log.d(
            "TAG",
            "onNewAzimuth: value $azimuth"
        )
        // With a null compassFormatter the run is skipped and the label shows "null".
        target.binding.azimuthText.text = target.compassFormatter?.run {
            return@run AppUtils.getDirectionName(value)
        }.toString()
    }

    /**
     * The argument is ignored.
     */
    override fun isNotFlat(aa: Float): Boolean {
        return !getData().isFlat()
    }

    override fun getAccuracy(): Float {
        return getData().getAccuracy()
    }

    override fun getTilt(): Float {
        return getData().getTilt()
    }

    override fun isEmpty(): Boolean {
        return false
    }

    /* Constructors */
    constructor(activity: CompassActivity) : this(
        target = activity,
        azimuth = 0.0f
    )

    constructor(list:List<Any>) : this(
        target = list[0] as CompassData,
        azimuth = -1.0f
    )
}
