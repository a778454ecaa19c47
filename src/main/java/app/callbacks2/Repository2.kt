/*
 * Wraps one Geocoder name search in a suspend function that reports through three callbacks
 * instead of returning a value.
 */
package app.callbacks2

import android.content.Context
import android.location.Address
import android.location.Geocoder
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Looks up places by name for the 3D map's search field, through Android's Geocoder. */
object Repository2 {

    /**
     * onLoading runs first; the lookup runs on the IO dispatcher, and its matches (at most five)
     * go to onSuccess back on the caller's dispatcher. No match, or a failed lookup, goes to
     * onFailure.
     */
    suspend fun searchLocations(
        context: Context,
        query: String,
        onLoading: () -> Unit,
        onSuccess: (List<Address>) -> Unit,
        onFailure: (Exception) -> Unit,
    ) {
        onLoading()
        val result = try {
            withContext(Dispatchers.IO) {
                // A null from the Geocoder counts as no match: the empty list then leads to
                // onFailure with NoSuchElementException.
                Geocoder(context, Locale.getDefault()).getFromLocationName(query, 5) ?: emptyList()
            }
        } catch (e: Exception) {
            // The return keeps onSuccess from running as well; CancellationException is an
            // Exception too, so a cancelled lookup also reaches onFailure.
            onFailure(e)
            return
        }
        if (result.isEmpty()) onFailure(NoSuchElementException("No place found for $query")) else onSuccess(result)
    }
}
