/*
 * Inflates the speedometer screen and finds all eighteen of its views at once: the gauge, the
 * speed, distance, average and maximum readouts, the start and reset controls, and the banner
 * slot. speedometerView and startButton are getters over speedometer and textStart, so they return
 * those same instances.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.utils.SpeedometerView2

/** The views of `speed_meter`, the speedometer screen. */
class SpeedMeterBinding(
    val root: ConstraintLayout,
    val adBannerFrame: FrameLayout,
    val avgSpeedText: TextView,
    val backSpeedometer: ImageView,
    val bannerContainer: ConstraintLayout,
    val distanceText: TextView,
    val imageSpeedOInfo: ImageView,
    val loadingAd: TextView,
    val maxSpeedText: TextView,
    val measuringTv: TextView,
    val speedLimitTv: TextView,
    val speedText: TextView,
    val speedTv: TextView,
    val speedometer: SpeedometerView2,
    val staticKphAvg: TextView,
    val textAvgValue: TextView,
    val textReset: TextView,
    val textStart: TextView,
    val view: View,
) {
    /** The gauge, as the click listener names it. */
    val speedometerView: SpeedometerView2
        get() = speedometer

    /** The start/stop button, as the click listener names it. */
    val startButton: TextView
        get() = textStart

    companion object {
        /**
         * JvmStatic lets Java callers write SpeedMeterBinding.inflate(inflater) without naming
         * Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SpeedMeterBinding {
            // No parent is passed, and the cast throws ClassCastException unless the layout's root
            // is a ConstraintLayout.
            val root = inflater.inflate(R.layout.speed_meter, null, false) as ConstraintLayout
            // requireViewById throws IllegalArgumentException for any missing id, so a layout that
            // loses one of these views fails here rather than at first use; the gauge must be the
            // custom SpeedometerView2 type or the assignment throws ClassCastException.
            return SpeedMeterBinding(
                root,
                root.requireViewById<FrameLayout>(R.id.adBannerFrame),
                root.requireViewById<TextView>(R.id.avgSpeedText),
                root.requireViewById<ImageView>(R.id.backSpeedometer),
                root.requireViewById<ConstraintLayout>(R.id.bannerContainer),
                root.requireViewById<TextView>(R.id.distanceText),
                root.requireViewById<ImageView>(R.id.imageSpeedOInfo),
                root.requireViewById<TextView>(R.id.loadingAd),
                root.requireViewById<TextView>(R.id.maxSpeedText),
                root.requireViewById<TextView>(R.id.measuringTv),
                root.requireViewById<TextView>(R.id.speedLimitTv),
                root.requireViewById<TextView>(R.id.speedText),
                root.requireViewById<TextView>(R.id.speedTv),
                root.requireViewById<SpeedometerView2>(R.id.speedometer),
                root.requireViewById<TextView>(R.id.staticKphAvg),
                root.requireViewById<TextView>(R.id.textAvgValue),
                root.requireViewById<TextView>(R.id.textReset),
                root.requireViewById<TextView>(R.id.textStart),
                root.requireViewById<View>(R.id.view),
            )
        }
    }
}
