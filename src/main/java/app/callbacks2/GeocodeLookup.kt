/*
 * Looks up at most one Address for a nullable place query, and returns null without calling the
 * geocoder when the query is null.
 */
package app.callbacks2

import android.location.Address
import android.location.Geocoder

class GeocodeLookup(private val query: String?,
                    private val geocoder: Geocoder,
                    private val variant: Int) {

    suspend fun lookup(): List<Address>? {
        return query?.let { geocoder.getFromLocationName(it, 1) }
    }
}
