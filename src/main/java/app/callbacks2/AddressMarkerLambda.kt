/*
 * Shows a looked-up address on a map screen and moves the camera to it, or shows a short error
 * toast when no address was found. A private variant number picks the screen: the constructors
 * taking a LiveAddressActivity set 0 and also supply the device Location, while the
 * VoiceNavigationActivity constructor sets 1 with no Location. It can be run through the
 * no-argument invoke or as a suspend function of a CoroutineScope, which ignores the scope and
 * delegates.
 */
package app.callbacks2

import android.location.Location
import android.widget.Toast
import app.ads.core.logMessage
import app.onboarding.ActivityCoroutine
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.LiveAddressActivity
import com.fenberia.penorama.liveearthmap.ui.VoiceNavigationActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.CoordinateFormatter

/**
 * activity and target are held as Any and cast back in invoke according to variant; the public
 * constructors fix that pairing, so target is a Location only for variant 0.
 */
class AddressMarkerLambda private constructor(
    private val variant: Int,
    private val address: String?,
    private val activity: Any,
    private val target: Any?,
    private val position: LatLng
) : suspend (CoroutineScope) -> Any? {
    constructor(
        address: String?,
        activity: LiveAddressActivity,
        location: Location,
        position: LatLng
    ) : this(0, address, activity, location, position)

    /**
     * Gives the same result as the four-argument constructor; the completion argument is not
     * stored.
     */
    constructor(
        address: String?,
        activity: LiveAddressActivity,
        location: Location,
        position: LatLng,
        completion: kotlin.coroutines.Continuation<*>?
    ) : this(0, address, activity, location, position)

    override suspend fun invoke(scope: CoroutineScope): Any? = invoke()

    constructor(
        address: String?,
        activity: VoiceNavigationActivity,
        position: LatLng
    ) : this(1, address, activity, null, position)

    suspend operator fun invoke(): Any? {
        return when (variant) {
            0 -> {
                val act = activity as LiveAddressActivity
                // The latitude and longitude text come from this Location, while the marker and
                // camera use position, so the shown numbers need not match the marker.
                val location = target as Location

                if (address != null) {
                    act.binding.addressText.text = address.toString()
                    act.binding.latitudeText.text =
                        CoordinateFormatter.format(6, location.latitude)
                    act.binding.longitudeText.text =
                        CoordinateFormatter.format(6, location.longitude)

                    act.mMap.addMarker(MarkerOptions().position(position))

                    // This runs in a new IO scope that is not a child of the calling coroutine, so
                    // it is not cancelled with it and does not hold up the camera animation below.
                    CoroutineScope(Dispatchers.IO).launch {
                        ActivityCoroutine(act, 3).invoke(null)
                    }

                    // Zoom level 12 centres the view on the marker just added.
                    act.mMap.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(position, 12f)
                    )
                } else {
                    Toast.makeText(
                        act,
                        act.getString(R.string.error_address_unavailable),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Each branch ends in Unit so the when yields a value for the Any? return type.
                Unit
            }

            else -> {
                val act = activity as VoiceNavigationActivity

                if (address != null) {
                    act.binding.addressText.text = address.toString()
                    act.addMarker(position, "")
                    act.map?.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(position, 12f)
                    )
                } else {
                    // Only this toast is guarded: a CancellationException is rethrown so coroutine
                    // cancellation still propagates, and any other failure is logged instead of
                    // escaping.
                    try {
                        Toast.makeText(
                            act,
                            act.getString(R.string.error_address_unavailable),
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        logMessage(e.localizedMessage)
                    }
                    Unit
                }
            }
        }
    }
}
