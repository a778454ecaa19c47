/*
 * Resolves a location to an address away from the view code, then applies that address or a
 * fallback to the overlay text on the main thread. AddressLookupCoroutine wraps this suspend call
 * as a coroutine block that carries the location and texts it needs.
 */
package app.callbacks3

import android.location.Location
import app.ads.core.reverseGeocode
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.GpsCameraActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GpsCameraActivity.lookupAddress(
    location: Location,
    fallbackAddress: String,
    primaryText: String,
    secondaryText: String
) {
    // A null here makes applyOverlayText show fallbackAddress instead.
    val address = reverseGeocode(this, location.latitude, location.longitude) as String?

    withContext(Dispatchers.Main) {
        applyOverlayText(
            address = address,
            location = location,
            fallbackAddress = fallbackAddress,
            primaryText = primaryText,
            secondaryText = secondaryText
        )
    }
}

/** The lookup as a coroutine block, launched by ActionDispatcher kind 26 with the best location. */
class AddressLookupCoroutine(
    private val activity: GpsCameraActivity,
    private val location: Location,
    private val fallbackAddress: String,
    private val primaryText: String,
    private val secondaryText: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.lookupAddress(location, fallbackAddress, primaryText, secondaryText)
    }
}
