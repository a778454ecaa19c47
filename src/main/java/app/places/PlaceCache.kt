/*
 * Binds history locations into the shared location adapter, showing the name, the coordinates as
 * "lat, lng" and the time. The selection is kept in the companion so it outlives any one adapter.
 */
package app.places

import android.content.Context
import androidx.fragment.app.Fragment
import com.fenberia.penorama.liveearthmap.database.streetView.HistoryLocation

/**
 * The list of the history tab (ClickDispatcher2 kind 1 opens a row, ActionClickListener kind 4
 * toggles it). The companion holds the shown and the selected rows.
 */
class PlaceCache(
    context: Context,
    list: List<HistoryLocation>,
    fragment: Fragment? = null,
) : LocationListAdapter<HistoryLocation>(context, list, fragment, 1, 4) {

    /**
     * Every PlaceCache shares the companion's selection, so the check marks survive when a new
     * adapter is made.
     */
    override val selected get() = selectedLocations

    /**
     * The coordinates are joined as text: lat 48.85 and lng 2.35 give "48.85, 2.35".
     */
    override fun texts(item: HistoryLocation) = Triple(item.name, "${item.lat}, ${item.lng}", item.time)

    companion object {
        /** The rows shown last. */
        val places = mutableListOf<HistoryLocation>()

        /** The rows picked for deletion. */
        val selectedLocations = mutableListOf<HistoryLocation>()
        // selectedItems and selectedPlaces return the same list object as selectedLocations.
        val selectedItems get() = selectedLocations
        val selectedPlaces get() = selectedLocations
    }
}
