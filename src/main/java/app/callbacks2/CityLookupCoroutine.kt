/*
 * Runs inside a coroutine as a suspend lambda and shows the place at the given coordinates on one
 * of three screens, chosen by the kind number. Kind 0 writes the compass coordinates at once, then
 * suspends on an address lookup moved to the IO dispatcher before setting the city. Kind 1 hands
 * back whatever reverseGeocode returns. Any other kind calls Geocoder in the caller's context and
 * switches to the main thread only to show the result.
 */
package app.callbacks2

import android.location.Address
import android.location.Geocoder
import android.util.Log
import android.widget.TextView
import app.ads.core.reverseGeocode
import app.util.CoordinateFormatter
import com.fenberia.penorama.liveearthmap.ui.BaseActivity
import com.fenberia.penorama.liveearthmap.ui.CompassActivity
import com.fenberia.penorama.liveearthmap.ui.FindPinLocationActivity
import com.fenberia.penorama.liveearthmap.ui.HomeActivity
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolves the place at the given coordinates for the compass, pin and home screens;
 * the kind picks the screen.
 */
class CityLookupCoroutine(
  val activity: BaseActivity,
  val lat: Double,
  val lng: Double,
  val kind: Int
) : suspend (CoroutineScope) -> Any? {

  /**
   * Returns Unit for kinds 0 and the fallback. For kind 1 the value from reverseGeocode is passed
   * back unchanged.
   */
  override suspend fun invoke(scope: CoroutineScope): Any? {
    when (kind) {
      0 -> {
        // Each branch casts the activity to one screen type, so a kind that does not match the
        // activity throws ClassCastException.
        val compassActivity = activity as CompassActivity
        (compassActivity.binding.latitudeText as TextView).text = CoordinateFormatter.formatDecimals(6, lat)
        (compassActivity.binding.longitudeText as TextView).text = CoordinateFormatter.formatDecimals(6, lng)
        // The cast accepts null. A null or empty result leaves the city text as it was, and
        // nothing is logged.
        val addresses = withContext(Dispatchers.IO, AddressLookupCoroutine(compassActivity, lat, lng, 0)) as List<*>?
        if (addresses != null && addresses.isNotEmpty()) {
          // Only the first address is used. Its locality can be null, which stores null and shows
          // an empty text.
          compassActivity.currentLocation = (addresses[0] as Address).locality
          (compassActivity.binding.cityText as TextView).text = compassActivity.currentLocation
          Log.i("current_city", "Current city is " + (compassActivity.binding.cityText as TextView).text)
        }
        return Unit
      }
      1 -> {
        val findPinLocationActivity = activity as FindPinLocationActivity
        return reverseGeocode(findPinLocationActivity, lat, lng)
      }
      else -> {
        val homeActivity = activity as HomeActivity
        // Asks for at most one result. The list is passed to showAddress unchanged, whether it is
        // empty or not.
        val fromLocation = Geocoder(homeActivity.applicationContext, Locale.getDefault()).getFromLocation(lat, lng, 1)
        // The result is shown on the main thread
        withContext(Dispatchers.Main) {
          homeActivity.showAddress(fromLocation)
        }
        return Unit
      }
    }
  }
}
