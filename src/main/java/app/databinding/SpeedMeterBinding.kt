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
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SpeedMeterBinding {
            val root = inflater.inflate(R.layout.speed_meter, null, false) as ConstraintLayout
            return SpeedMeterBinding(
                root,
                root.findViewById(R.id.adBannerFrame),
                root.findViewById(R.id.avgSpeedText),
                root.findViewById(R.id.backSpeedometer),
                root.findViewById(R.id.bannerContainer),
                root.findViewById(R.id.distanceText),
                root.findViewById(R.id.imageSpeedOInfo),
                root.findViewById(R.id.loadingAd),
                root.findViewById(R.id.maxSpeedText),
                root.findViewById(R.id.measuringTv),
                root.findViewById(R.id.speedLimitTv),
                root.findViewById(R.id.speedText),
                root.findViewById(R.id.speedTv),
                root.findViewById(R.id.speedometer),
                root.findViewById(R.id.staticKphAvg),
                root.findViewById(R.id.textAvgValue),
                root.findViewById(R.id.textReset),
                root.findViewById(R.id.textStart),
                root.findViewById(R.id.view),
            )
        }
    }
}
