package app.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenberia.penorama.liveearthmap.R

/**
 * The views of `activity_weather`. The update callback names the wind, humidity and pressure
 * values a second way; each pair is one view.
 */
class ActivityWeatherBinding(
    val root: ConstraintLayout,
    val backWeather: ImageView,
    val textCurrentCity: TextView,
    val textTemperatureValue: TextView,
    val textCurrentWeatherUpdate: TextView,
    val textHighLowValue: TextView,
    val textWindValue: TextView,
    val textHumidityValue: TextView,
    val textPressureValue: TextView,
    val updatedAtTimeTv: TextView,
    val updateIcon: ImageView,
    val progressBar: ProgressBar,
    val openWeatherLink: TextView,
    val bannerContainer: ConstraintLayout,
    val loadingAd: TextView,
    val adBannerFrame: FrameLayout,
) {
    val windSpeedText: TextView get() = textWindValue
    val humidityText: TextView get() = textHumidityValue
    val pressureText: TextView get() = textPressureValue

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityWeatherBinding {
            val root = inflater.inflate(R.layout.activity_weather, null, false) as ConstraintLayout
            return ActivityWeatherBinding(
                root,
                root.findViewById(R.id.backWeather),
                root.findViewById(R.id.textCurrentCity),
                root.findViewById(R.id.textTemperatureValue),
                root.findViewById(R.id.textCurrentWeatherUpdate),
                root.findViewById(R.id.textHighLowValue),
                root.findViewById(R.id.textWindValue),
                root.findViewById(R.id.textHumidityValue),
                root.findViewById(R.id.textPressureValue),
                root.findViewById(R.id.updatedAtTimeTv),
                root.findViewById(R.id.updateIcon),
                root.findViewById(R.id.progressBar),
                root.findViewById(R.id.openWeatherLink),
                root.findViewById(R.id.bannerContainer),
                root.findViewById(R.id.loadingAd),
                root.findViewById(R.id.adBannerFrame),
            )
        }
    }
}
