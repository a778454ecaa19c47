/*
 * Fills the address, primary and secondary text views from a lookup result, using the given
 * fallback address when the lookup gave none.
 */
package app.callbacks3

import android.location.Location
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.GpsCameraActivity

internal fun GpsCameraActivity.applyOverlayText(
    address: String?,
    location: Location,
    fallbackAddress: String,
    primaryText: String,
    secondaryText: String
) {
    val b = binding
    if (address != null) {
        // Only a resolved address updates the shared savedPath and locationText; the fallback
        // leaves both unchanged.
        GpsCameraActivity.savedPath = address
        b?.addressView?.text = address.toString()
        GpsCameraActivity.locationText = "${location.latitude}, ${location.longitude}"
    } else {
        b?.addressView?.text = fallbackAddress
    }
    b?.primaryView?.text = primaryText
    b?.secondaryView?.text = secondaryText
}
