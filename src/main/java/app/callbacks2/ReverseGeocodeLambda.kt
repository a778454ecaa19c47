/*
 * Reverse-geocodes a coordinate pair with the platform Geocoder, asking for at most one address.
 * geocodeAddressName turns that address into a "subLocality, adminArea, countryName" string.
 * ReverseGeocodeLambda is a suspend function object whose kind 1 runs that lookup for an activity
 * and a lat/lng pair or Location.
 */
package app.callbacks2

import android.app.Activity
import android.location.Address
import android.location.Geocoder
import android.util.Log
import com.fenberia.penorama.liveearthmap.ui.CompassActivity
import java.io.IOException
import java.util.Locale

suspend fun CompassActivity.geocodeAddresses(lat: Double, lng: Double): List<Address>? {
    val geocoder = Geocoder(this, Locale.getDefault())
    // IOException is not caught here and reaches the caller.
    return geocoder.getFromLocation(lat, lng, 1)
}

suspend fun Activity.geocodeAddressName(lat: Double, lng: Double): String? {
    return try {
        val geocoder = Geocoder(this, Locale.getDefault())
        val addresses = geocoder.getFromLocation(lat, lng, 1)

        if (addresses != null && addresses.isNotEmpty()) {
            // Missing parts become empty strings, so an address with no sub-locality gives ", B,
            // C". trim removes only surrounding whitespace, not commas.
            val city = addresses[0].adminArea ?: ""
            val country = addresses[0].countryName ?: ""
            val subLocality = addresses[0].subLocality ?: ""
            "$subLocality, $city, $country".trim()
        } else {
            null
        }
    } catch (e: IOException) {
        // A failed lookup is logged and returns null, the same as no match.
        Log.e("GEOCODER_ERROR", "Failed to get address: ${e.message}")
        null
    }
}

/**
 * The reverse geocoding that reverseGeocode runs on the IO dispatcher: kind 1 gives the address
 * name at ([lat], [lng]) as geocodeAddressName makes it, or null.
 */
class ReverseGeocodeLambda(
    private val activity: Activity,
    private val lat: Double,
    private val lng: Double,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    constructor(activity: Activity, location: android.location.Location, completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(activity, location.latitude, location.longitude, completion, kind)

    /**
     * Any kind other than 1 throws IllegalStateException.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? = when (kind) {
        1 -> activity.geocodeAddressName(lat, lng)
        else -> throw IllegalStateException("ReverseGeocodeLambda: no body for kind $kind")
    }
}
