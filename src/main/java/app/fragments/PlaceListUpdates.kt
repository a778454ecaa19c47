/*
 * Each extension updates the list's adapter in place when it is already the matching type, and
 * otherwise installs a new one built from the list's context.
 */
package app.fragments

import app.places.PlaceCache
import app.places.SavedLocationCache
import androidx.recyclerview.widget.RecyclerView
import com.fenberia.penorama.liveearthmap.database.streetView.CurrentLocation
import com.fenberia.penorama.liveearthmap.database.streetView.HistoryLocation

/** Shows [places] in this list through a history adapter, made on the first call. */
fun RecyclerView.updatePlaces(places: List<HistoryLocation>) {
    val current = adapter
    // A list holding a saved-locations adapter gets a new history adapter, and the reverse,
    // because the type check fails.
    if (current is PlaceCache) current.update(places) else adapter = PlaceCache(context, places)
}

/** Shows [places] in this list through a saved-locations adapter; [source] names the screen. */
fun RecyclerView.updateSavedLocation(places: List<CurrentLocation>, source: String) {
    val current = adapter
    if (current is SavedLocationCache) current.update(places) else adapter = SavedLocationCache(context, places)
}
