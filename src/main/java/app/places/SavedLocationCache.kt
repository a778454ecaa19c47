/*
 * Binds saved current locations into the shared location adapter, showing the name, the
 * coordinates as "lat, lng" and the time. The selection is kept in the companion so it outlives
 * any one adapter.
 */
package app.places

import android.content.Context
import androidx.fragment.app.Fragment
import com.fenberia.penorama.liveearthmap.database.streetView.CurrentLocation

/**
 * The list of the saved locations tab (ClickDispatcher2 kind 2 opens a row, ActionClickListener
 * kind 5 toggles it). The companion holds the shown and the selected rows.
 */
class SavedLocationCache(
    context: Context,
    list: List<CurrentLocation>,
    fragment: Fragment? = null,
) : LocationListAdapter<CurrentLocation>(context, list, fragment, 2, 5) {

    /**
     * Every SavedLocationCache shares the companion's selection, so the check marks survive when a
     * new adapter is made.
     */
    override val selected get() = selectedLocations

    /**
     * The coordinates are joined as text: lat 40.71 and lng -74.0 give "40.71, -74.0".
     */
    override fun texts(item: CurrentLocation) = Triple(item.name, "${item.lat}, ${item.lng}", item.time)

    companion object {
        /** The rows shown last. */
        val locations = mutableListOf<CurrentLocation>()

        /** The rows picked for deletion. */
        val selectedLocations = mutableListOf<CurrentLocation>()
        // selectedItems and selectedPlaces return the same list object as selectedLocations.
        val selectedItems get() = selectedLocations
        val selectedPlaces get() = selectedLocations
    }
}
