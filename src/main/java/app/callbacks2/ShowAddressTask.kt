/*
 * Applies a looked-up address to a FindPinLocationActivity from inside a coroutine, or shows an
 * error toast when the address is null.
 */
package app.callbacks2

import android.location.Location
import android.widget.TextView
import android.widget.Toast
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.FindPinLocationActivity
import app.ads.core.logMessage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

class ShowAddressTask(
    val address: String?,
    val activity: FindPinLocationActivity,
    val location: Location,
    val latLng: LatLng
) : suspend (CoroutineScope) -> Any? {
    /**
     * With an address, the text view, start coordinates and pending title are set before the
     * marker is added and the camera zooms to level 12. Coordinates are narrowed to Float, so
     * 51.5074213 is kept to about seven significant digits, roughly 51.50742.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = if (address != null) {
        (activity.binding.addressText as TextView).setText(address)
        activity.startLatitude = location.latitude.toFloat()
        activity.startLongitude = location.longitude.toFloat()
        activity.pendingTitle = address
        activity.addMarker(latLng, "")
        // When googleMap is null only the camera step is skipped, and the branch yields null
        // instead of Unit.
        activity.googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(latLng, 12F),
        )
    } else {
        try {
            Toast.makeText(
                activity,
                activity.getString(R.string.error_address_unavailable),
                Toast.LENGTH_SHORT
            ).show()

        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            logMessage(throwable.localizedMessage)
        }
        // The null-address branch always yields Unit, even after logging a failed toast.
        Unit
    }
}
