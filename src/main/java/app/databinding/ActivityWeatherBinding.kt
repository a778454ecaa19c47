/*
 * Holds the weather screen's views: inflate creates activity_weather, casts the root and finds
 * each view by id in constructor order. The holder covers the city, temperature, condition,
 * high-low, wind, humidity and pressure texts, the update time and icon, the progress bar, the
 * data source link text and the banner ad slot. Three getters name the wind, humidity and pressure
 * texts a second way.
 */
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
    /**
     * Getters with no storage: windSpeedText returns textWindValue itself, so setting either sets
     * the same view.
     */
    val windSpeedText: TextView get() = textWindValue
    val humidityText: TextView get() = textHumidityValue
    val pressureText: TextView get() = textPressureValue

    companion object {
        /**
         * Static for Java callers.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityWeatherBinding {
            // The root is cast at once; a root that is not a ConstraintLayout throws
            // ClassCastException.
            val root = inflater.inflate(R.layout.activity_weather, null, false) as ConstraintLayout
            // requireViewById throws when an id is missing, so every property is set once the
            // constructor runs.
            return ActivityWeatherBinding(
                root,
                root.requireViewById<ImageView>(R.id.backWeather),
                root.requireViewById<TextView>(R.id.textCurrentCity),
                root.requireViewById<TextView>(R.id.textTemperatureValue),
                root.requireViewById<TextView>(R.id.textCurrentWeatherUpdate),
                root.requireViewById<TextView>(R.id.textHighLowValue),
                root.requireViewById<TextView>(R.id.textWindValue),
                root.requireViewById<TextView>(R.id.textHumidityValue),
                root.requireViewById<TextView>(R.id.textPressureValue),
                root.requireViewById<TextView>(R.id.updatedAtTimeTv),
                root.requireViewById<ImageView>(R.id.updateIcon),
                root.requireViewById<ProgressBar>(R.id.progressBar),
                root.requireViewById<TextView>(R.id.openWeatherLink),
                root.requireViewById<ConstraintLayout>(R.id.bannerContainer),
                root.requireViewById<TextView>(R.id.loadingAd),
                root.requireViewById<FrameLayout>(R.id.adBannerFrame),
            )
        }
    }
}
