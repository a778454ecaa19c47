/*
 * Suspend lambda that asks the places DAO for places of the Temples kind, drops null entries, and
 * then switches to Dispatchers.Main to hand the list to the UI. Kind 6 loads favourites and
 * updates a FavouriteTemplesFragment. Any other kind loads all temples and runs AdapterSetupLambda
 * kind 3 on a TemplesFragment.
 */
package app.mosque.fragment

import app.bridges.updateFavouriteTemples
import app.temples.FavouriteTemplesFragment
import app.temples.TemplesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Loads a temples tab on the dispatcher it is launched on and shows the result on the main
 * thread. Kind 6: the favourite temples of FavouriteTemplesFragment; kind 7: all temples of
 * TemplesFragment, laid out by AdapterSetupLambda.
 */
class CoroutineTask(val fragment: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {

    // The form the callers build it in: the completion slot of a suspend lambda stays unused.
    constructor(fragment: Any?, completion: Continuation<*>?, kind: Int) : this(fragment, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            6 -> {
                val favourites = fragment as FavouriteTemplesFragment
                // The DAO call runs on whatever dispatcher the coroutine was launched on. Only the
                // UI update moves to the main thread.
                val places = favourites.placeDatabase.placesDao()
                    .getPlacesStaticFavourite("Temples", true).filterNotNull()
                // withContext suspends until the update finishes. If the coroutine is cancelled
                // first, the update does not run.
                withContext(Dispatchers.Main) { updateFavouriteTemples(favourites, places) }
            }
            else -> {
                val temples = fragment as TemplesFragment
                val places = temples.placeDatabase.placesDao().getPlacesStatic("Temples").filterNotNull()
                withContext(Dispatchers.Main) { AdapterSetupLambda(3, places, temples).run() }
            }
        }
    }
}
