/*
 * Handles the three on/off switches of the stamp customization screen, picked by the mode given at
 * construction. Each toggle logs an on or off analytics event and then stores the new state as a
 * boolean preference: mapEnabled for mode 0, weatherEnabled for mode 1, and coordinatesEnabled for
 * any other mode. Nothing is read back here, so the stored flags only take effect where other code
 * reads them.
 */
package app.callbacks3

import app.analytics.AnalyticsLogger
import android.widget.CompoundButton
import androidx.core.content.edit
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.CustomizeStampActivity

// mode 0: map switch, 1: weather switch, else: coordinates switch
class CustomizeSwitchListener(private val activity: CustomizeStampActivity,
                              private val mode: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when(mode) {
            0 -> {
                if (isChecked) {
                    AnalyticsLogger.logEvent(activity, "customize_map_switch_on")
                } else {
                    AnalyticsLogger.logEvent(activity, "customize_map_switch_off")
                }
                // The androidx edit block defaults to commit = false, so the value is written with
                // apply and persisted asynchronously.
                activity.sharedPrefUtils.sharedPreferences.edit { putBoolean("mapEnabled", isChecked) }
            }
            1 -> {
                if (isChecked) {
                    AnalyticsLogger.logEvent(activity, "customize_weather_switch_on")
                } else {
                    AnalyticsLogger.logEvent(activity, "customize_weather_switch_off")
                }
                activity.sharedPrefUtils.sharedPreferences.edit { putBoolean("weatherEnabled", isChecked) }
            }
            else -> {
                if (isChecked) {
                    AnalyticsLogger.logEvent(activity, "customize_coordinate_switch_on")
                } else {
                    AnalyticsLogger.logEvent(activity, "customize_coordinate_switch_off")
                }
                activity.sharedPrefUtils.sharedPreferences.edit { putBoolean("coordinatesEnabled", isChecked) }
            }
        }
    }
}
