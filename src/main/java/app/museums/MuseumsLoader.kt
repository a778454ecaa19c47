/*
 * Reads the places of one type from the place database, all of them or only the favourites, and
 * then on the main thread refills the shared items list and passes it to the adapter. The query
 * runs in the caller's coroutine context; only the list and adapter update switch to
 * Dispatchers.Main.
 */
package app.museums

import android.app.Activity
import app.ui.adapter.PlaceListAdapter
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The place type of the museums tabs, as the street sight list stores it. */
const val PLACE_NAME_MUSEUM = "Museums"

/**
 * Loads the places of placeType ("Fav": only the favourites) and shows them through the museums
 * adapter on the main thread, keeping items as the shown list.
 */
suspend fun enableFullImmersiveMode(
    mode: String,
    activity: Activity,
    adapter: PlaceListAdapter,
    items: ArrayList<StreetViewPlaces>,
    database: PlaceDatabase,
    placeType: String
) {
    val dao = database.placesDao()
    // Only the exact mode "Fav" reads favourites (flag true); any other mode, an empty one
    // included, reads every place of placeType.
    val places = if (mode == "Fav") dao.getPlacesStaticFavourite(placeType, true) else dao.getPlacesStatic(placeType)
    withContext(Dispatchers.Main) {
        // A finishing activity gets no update, and items keep their old contents.
        if (activity.isFinishing) return@withContext
        items.clear()
        // Null rows from the query are dropped, so items never holds null.
        items.addAll(places.filterNotNull())
        adapter.updateItems(items)
    }
}
