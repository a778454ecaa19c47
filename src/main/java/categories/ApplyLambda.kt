/*
 * Delivers loaded favourite cams to their screen as a suspend lambda. invoke drops null items,
 * chooses the screen's update function by kind, and runs the update that function returns in the
 * caller's scope. The type of screen must match kind, or the cast throws ClassCastException. Any
 * kind outside 0 to 6 falls to the railways branch.
 */
package categories

import app.animals.FavouriteAnimalsFragment
import app.beaches.FavouriteBeachesFragment
import app.cafes.FavouriteCafesFragment
import app.camlist.FavouriteAirportsFragment
import app.camlist.updateCatalogList
import app.camlist.updateEntriesList
import app.camlist.updateFavouritesList
import app.camlist.updatePicksList
import app.camlist.updatePinnedList
import app.camlist.updateRecordsList
import app.camlist.updateSavedList
import app.camlist.updateStarredList
import app.cities.FavouriteCitiesFragment
import app.mirezo.FavouriteMireZoFragment
import app.ui.news.FavouriteNewsFragment
import kotlinx.coroutines.CoroutineScope
import railways.FavouriteRailwaysFragment
import kotlin.coroutines.Continuation

/**
 * Shows loaded favourite cams on their screen, on the dispatcher it runs on (main): found picks
 * the list or the empty state, items is what the list shows. Kind 0 airports, 1 animals,
 * 2 beaches, 3 cafes, 4 cities, 5 earth view, 6 live news; kind 7, railways, is the last branch
 * and comes only from r_2 kind 17, which nothing builds: the railways' favourites load themselves.
 */
@Suppress("UNCHECKED_CAST")
class ApplyLambda(
    val found: List<*>,
    val screen: Any,
    val items: List<*>,
    completion: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Null entries are removed before display, so items [a, null, b] show as two rows, while
        // found is passed on unchanged.
        val shown = items.filterNotNull()
        val update = when (kind) {
            0 -> updateFavouritesList(screen as FavouriteAirportsFragment, found, shown)
            1 -> updateSavedList(screen as FavouriteAnimalsFragment, found, shown)
            2 -> updateStarredList(screen as FavouriteBeachesFragment, found, shown)
            3 -> updatePinnedList(screen as FavouriteCafesFragment, found, shown)
            4 -> updatePicksList(screen as FavouriteCitiesFragment, found, shown)
            5 -> updateCatalogList(screen as FavouriteMireZoFragment, found, shown)
            6 -> updateEntriesList(screen as FavouriteNewsFragment, found, shown)
            else -> updateRecordsList(screen as FavouriteRailwaysFragment, found, shown)
        }
        // The chosen call returns a suspend function of the scope, and running it here performs
        // the update inside this coroutine.
        update(scope)
    }
}
