/*
 * Saves a StreetViewPlaces entry through the view model's repository as a suspending action,
 * adding it when kind is 0 and updating it for any other value; the scope argument is not used.
 */
package app.database

import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces

    class StreetViewPlaceSaveAction(
        val model: PlaceViewModel,
        val places: StreetViewPlaces,
        val kind: Int
    ) : suspend (Any?) -> Unit {
        override suspend fun invoke(scope: Any?) {
            when (kind) {
                0 -> model.repository.addPlace(places)
                else -> model.repository.updatePlace(places)
            }
        }
    }
