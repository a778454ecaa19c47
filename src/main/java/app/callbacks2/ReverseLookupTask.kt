/*
 * Reverse-geocodes FindPinLocationActivity's Float coordinates. run widens them to Double and
 * casts the result to String?, so a non-String result throws.
 */
package app.callbacks2

import app.ads.core.reverseGeocode
import com.fenberia.penorama.liveearthmap.ui.FindPinLocationActivity

class ReverseLookupTask(
    private val activity: FindPinLocationActivity,
    private val latitude: Float,
    private val longitude: Float
) {
    suspend fun run(): String? {
        return reverseGeocode(activity, latitude.toDouble(), longitude.toDouble()) as String?
    }
}
