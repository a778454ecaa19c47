/*
 * Applies the result of an address lookup to the pin-finding map screen. A non-null address
 * recentres the map on a single marker at the given point, while null shows a short error toast.
 */
package app.callbacks2

import android.view.View
import android.widget.Toast
import app.ads.core.hideKeyboard
import app.ads.core.logMessage
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.FindPinLocationActivity
import java.util.concurrent.CancellationException

class SearchResultCoroutine(
    private val address: String?,
    private val activity: FindPinLocationActivity,
    private val latitude: Double,
    private val longitude: Double,
    private val latLng: LatLng,
) {

    fun updateResult() {
        if (address != null) {
            val binding1 = activity.binding

            binding1.addressText.text = address
            // Clearing the map first removes earlier markers, so only the new pin remains after
            // addMarker.
            activity.googleMap?.clear()

            // The coordinates are narrowed to Float, which keeps only about seven significant
            // digits; for example, 33.123456789 is stored as roughly 33.12346.
            activity.startLatitude = latitude.toFloat()
            activity.startLongitude = longitude.toFloat()

            activity.pendingTitle = address
            activity.addMarker(latLng,"")

            activity.googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(latLng, 15f)
            )

            binding1.editSearch.clearFocus()
            // When nothing has focus, a new View stands in so that hideKeyboard always receives a
            // non-null view.
            activity.hideKeyboard(activity.currentFocus?:View(activity),binding1.editSearch)
        } else {
            try {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.error_address_unavailable),
                    Toast.LENGTH_SHORT
                ).show()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that it propagates; any other failure while showing
                // the toast is only logged.
                throw e
            } catch (e: Throwable) {
                logMessage(e.localizedMessage)
            }

        }
    }

}
