/*
 * An instance is built from a list, a fragment and a kind and is run as a suspending function in a
 * coroutine scope; invoke hands the list to the update function for that kind.
 */
package bridges

import app.bridges.FavouriteBridgesFragment
import app.bridges.updateFavouriteBridges
import app.bridges.updateFavouriteDravario
import app.bridges.updateFavouritePellaRo
import app.bridges.updateFavourites
import app.dravario.FavouriteDravarioFragment
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces
import kotlinx.coroutines.CoroutineScope
import pellaro.FavouritePellaRoFragment
import ui2.FavouriteFragment

/**
 * Hands a loaded favourites list to its screen; kind 0 bridges, 1 dravario, 2 historical,
 * 3 iconic buildings. A null list shows the screen's empty state. Kind 3 comes only from f_2 kind
 * 28, which nothing builds: the iconic buildings' favourites load themselves.
 */
@Suppress("UNCHECKED_CAST")
class CoroutineLauncher(val items: List<*>?, val fragment: Any, val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The cast is unchecked: elements are not verified until the update function reads them.
        val list = items as List<StreetViewPlaces>?
        when (kind) {
            0 -> updateFavouriteBridges(fragment as FavouriteBridgesFragment, list)
            1 -> updateFavouriteDravario(fragment as FavouriteDravarioFragment, list)
            2 -> updateFavourites(fragment as FavouriteFragment, list)
            3 -> updateFavouritePellaRo(fragment as FavouritePellaRoFragment, list)
        }
    }
}
