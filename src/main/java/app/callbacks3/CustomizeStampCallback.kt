/*
 * Reacts to one of three events from the stamp-customizing screen, chosen by the mode fixed at
 * construction: a picked date pattern, a change in ad visibility, or a location fix. invoke casts
 * its untyped argument to the type that mode expects, so passing a value of another type throws
 * ClassCastException.
 */
package app.callbacks3

import android.location.Location
import android.widget.Toast
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.CustomizeStampActivity
import app.util.CoordinateFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// mode 0: date format chosen, 1: ad visibility changed, else: location received
class CustomizeStampCallback(private val activity: CustomizeStampActivity,
                             private val mode: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when(mode) {
            0 -> {
                val format = value as String
                Toast.makeText(
                    activity,
                    activity.getString(R.string.msg_format_selected, format),
                    Toast.LENGTH_SHORT
                ).show()
                // The pattern is saved under date_form, but the label below is formatted from
                // sharedPrefUtils.dateFormat() rather than from the format string directly.
                activity.sharedPrefUtils.sharedPreferences.edit().putString("date_form", format).apply()
                val dateFormat = SimpleDateFormat(activity.sharedPrefUtils.dateFormat(), Locale.getDefault())
                activity.binding.tvDate.text = dateFormat.format(Date())
            }
            1 -> {
                val show = value as Boolean
                activity.adHidden = show
                // Only false schedules a later ad load and hides the ad layout; true just records
                // the flag in adHidden.
                if (!show) {
                    activity.pendingAdLoad = true
                    activity.hideAdLayout()
                }
            }
            else -> {
                // A null location leaves the coordinate label unchanged; otherwise latitude and
                // longitude go to CoordinateFormatter with 6 as the third argument.
                val location = value as Location?
                if (location != null) {
                    activity.binding.tvCoordinate.text =
                        CoordinateFormatter.format(location.latitude, location.longitude, 6)
                }
            }
        }
    }
}
