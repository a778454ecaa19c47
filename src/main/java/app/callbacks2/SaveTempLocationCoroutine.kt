/*
 * Runs as a suspend block given a CoroutineScope and turns a Location's latitude and longitude
 * into an address through reverseGeocode, using FindPinLocationActivity as the context.
 */
package app.callbacks2

import android.location.Location

import app.ads.core.reverseGeocode
import kotlinx.coroutines.CoroutineScope

import com.fenberia.penorama.liveearthmap.ui.FindPinLocationActivity

/**
 * Reverse-geocodes [location] for [activity].
 * Mode 0 stores the resolved address as the temporary location; any other mode returns the address.
 */
class SaveTempLocationCoroutine(
    val activity: FindPinLocationActivity,
    val location: Location,
    val mode: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (mode) {
            0 -> {
                val address = reverseGeocode(activity, location.latitude, location.longitude)
                val editor = activity.locationHelper.prefs.edit()
                // Stores the address's toString() under "tempLocation" in the activity's
                // locationHelper prefs. apply() queues the write to disk, so this returns before
                // the disk write finishes.
                editor.putString("tempLocation", address.toString())
                editor.apply()
                return Unit
            }
            else -> {
                return reverseGeocode(activity, location.latitude, location.longitude)
            }
        }
    }
}
