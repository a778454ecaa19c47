package app.callbacks3

import android.location.Location
import app.ads.core.reverseGeocode
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.GpsCameraActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GpsCameraActivity.lookupAddress(
    location: Location,
    fallbackAddress: String,
    primaryText: String,
    secondaryText: String
) {
    // Runs on the caller's dispatcher; a null result makes the overlay show fallbackAddress
    // instead.
    val address = reverseGeocode(location.latitude, location.longitude)

    // View updates must run on the main thread.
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
