/*
 * Shows a reverse-geocoded location on FindPinLocationActivity's map, or shows a toast when no
 * address came back. invoke, the suspend-lambda form over a CoroutineScope, just calls the plain
 * run. When there is an address, run records the start coordinates and the title on the activity
 * and sets the address text. It then clears the map, adds one "Selected Location" marker and moves
 * the camera to zoom 15.
 */
package app.callbacks2

import android.widget.TextView
import android.widget.Toast
import app.ads.core.logMessage
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.FindPinLocationActivity
import java.util.concurrent.CancellationException

class ShowSelectedLocation(
    private val address: String?,
    private val activity: FindPinLocationActivity,
    private val latitude: Float,
    private val longitude: Float,
    private val latLng: LatLng
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Narrows the Location's Double coordinates to Float. The completion argument is not used.
     */
    constructor(
        address: String?,
        activity: FindPinLocationActivity,
        location: android.location.Location,
        latLng: LatLng,
        completion: kotlin.coroutines.Continuation<*>?
    ) : this(address, activity, location.latitude.toFloat(), location.longitude.toFloat(), latLng)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    fun run() {
        if (address != null) {
            activity.startLatitude = latitude
            activity.startLongitude = longitude
            activity.pendingTitle = address
            (activity.binding.addressText as TextView).text = address
            // If googleMap is null, clearing and the camera move are skipped, but addMarker below
            // is still called.
            activity.googleMap?.apply {
                try {
                    // Clearing first removes earlier markers, so the new marker is the only one
                    // left on the map.
                    clear()
                } catch (runtimeRemoteException: RuntimeRemoteException) {
                    throw runtimeRemoteException
                }
            }
            activity.addMarker(latLng, "Selected Location")
            // moveCamera jumps straight to the target without animation.
            activity.googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
        } else {
            try {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.error_address_unavailable),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } catch (e: CancellationException) {
                // Cancellation is rethrown; any other failure while showing the toast is only
                // logged.
                throw e
            } catch (ex: Throwable) {
                logMessage(ex.localizedMessage)
            }
        }
    }
}
