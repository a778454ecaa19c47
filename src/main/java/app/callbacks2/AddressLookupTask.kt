/*
 * Forward-geocodes a typed place string for FindPinLocationActivity and hands the result to its
 * map. run waits briefly and checks the network, then runs GeocodeLookup on the IO dispatcher. A
 * null or empty answer shows a "not found" toast and stops. Otherwise the first match's
 * coordinates are reverse-geocoded on IO into a display name. That name is stored in the
 * activity's placeName and in preferences under "tempLocation", and then SearchResultCoroutine
 * updates the result on the main thread.
 */
package app.callbacks2

import android.location.Address
import android.location.Geocoder
import android.util.Log
import android.widget.Toast
import app.ads.core.logMessage
import com.google.android.gms.maps.model.LatLng
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.BaseActivity
import com.fenberia.penorama.liveearthmap.ui.FindPinLocationActivity
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class AddressLookupTask(
    private val activity: FindPinLocationActivity,
    private val address: String
) {
    suspend fun run(scope: CoroutineScope) {
        // Suspends for 100 ms before any work. Because delay is cancellable, cancelling the caller
        // can end the task here.
        delay(100L)
        // With no network, control goes to LocationToastTask on the main thread and no Geocoder is
        // created.
        if (!BaseActivity.isNetworkAvailable(activity)) {
            withContext(Dispatchers.Main) { LocationToastTask(activity, 2).invoke(this) }
            return
        }
        val geocoder = Geocoder(activity.applicationContext, Locale.getDefault())
        try {
            @Suppress("DEPRECATION")
            val list: List<Address>? =
                withContext(Dispatchers.IO) { GeocodeLookup(address, geocoder, 0).lookup() }
            if (list.isNullOrEmpty()) {
                try {
                    Toast.makeText(activity, activity.getString(R.string.location_not_found), Toast.LENGTH_SHORT)
                        .show()
                } catch (e: CancellationException) {
                    throw e
                } catch (ex: Throwable) {
                    logMessage(ex.localizedMessage)
                }
                return
            }
            // Only the first match is used; any further matches are ignored.
            val latitude = list[0].latitude
            val longitude = list[0].longitude
            val selectedLatLng = LatLng(latitude, longitude)
            val updatedAddress: String? =
                withContext(Dispatchers.IO) { activity.geocodeAddressName(latitude, longitude) }

            Log.i("address", "updateMap:$updatedAddress ")
            // Calling toString on a null name gives the text "null", so that text is what reaches
            // placeName and the preference in that case.
            activity.placeName = updatedAddress.toString()
            val editor = activity.locationHelper.prefs.edit()

            editor.putString("tempLocation", updatedAddress.toString())
            // apply writes the preference in the background and does not report failure.
            editor.apply()


            withContext(Dispatchers.Main) {
                SearchResultCoroutine(updatedAddress, activity, latitude, longitude, selectedLatLng).updateResult()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
