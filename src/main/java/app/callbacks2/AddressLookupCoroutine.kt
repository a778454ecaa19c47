/*
 * A suspend function object that reverse-geocodes one point in the device locale, returning the
 * address list, or null when the call throws.
 */
package app.callbacks2

import android.location.Address
import android.location.Geocoder
import com.fenberia.penorama.liveearthmap.ui.BaseActivity
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

/**
 * The addresses at a point, asked of Android's Geocoder (at most one). Kind 0 is the compass
 * screen's city lookup; a failed lookup gives null.
 */
class AddressLookupCoroutine(
    val activity: BaseActivity,
    val lat: Double,
    val lng: Double,
    val kind: Int
) : suspend (CoroutineScope) -> List<Address>? {

    /**
     * The Geocoder call blocks whichever thread the calling coroutine runs on.
     */
    override suspend fun invoke(scope: CoroutineScope): List<Address>? =
        try {
            // Asks for at most one result; the list may be empty when nothing is found at the
            // point.
            Geocoder(activity.applicationContext, Locale.getDefault()).getFromLocation(lat, lng, 1)
        } catch (e: Exception) {
            // Any exception, such as a failed network lookup, becomes null.
            null
        }
}
