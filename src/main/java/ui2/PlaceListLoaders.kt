/*
 * Reads historical places from the Room database and hands them to an adapter. The query runs in
 * the caller's coroutine context; only the adapter update is moved to Dispatchers.Main.
 */
package ui2

import android.app.Activity
import android.content.Context
import app.ui.adapter.PlaceListAdapter
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the historical places and shows them through adapter, on the main thread. */
suspend fun PlaceListAdapter.fetchItemFromRoomAndBindToList(context: Context, adapter: PlaceListAdapter, database: PlaceDatabase) {
    // Null rows are dropped before binding, so the adapter receives only non-null places.
    val places = database.placesDao().getPlacesStatic("Historical").filterNotNull()
    withContext(Dispatchers.Main) { adapter.updateItems(places) }
}

/** Loads the favourite historical places and shows them through adapter, on the main thread. */
suspend fun PlaceListAdapter.bindItemsListWithRoom(activity: Activity, adapter: PlaceListAdapter, database: PlaceDatabase) {
    // Works like the unfiltered loader but goes through the favourite query; null rows are dropped
    // here too.
    val places = database.placesDao().getPlacesStaticFavourite("Historical", true).filterNotNull()
    withContext(Dispatchers.Main) { adapter.updateItems(places) }
}
