/*
 * A suspend block that adds each item to the screen's view model and then runs that screen's
 * ActivityCoroutine step on the main dispatcher.
 */
package support

import app.onboarding.ActivityCoroutine
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces
import com.fenberia.penorama.liveearthmap.ui.LiveCamActivity
import com.fenberia.penorama.liveearthmap.ui.StreetViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import on.CamModel

/**
 * Stores the first-run list of a screen, then marks that screen's first run as done on the main
 * thread. kind 15: the live cams of LiveCamActivity; kind 18: the street view places of
 * StreetViewActivity.
 */
class StartState(val items: List<*>, val activity: Any, val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            15 -> {
                val liveCamActivity = activity as LiveCamActivity
                // Items are added one at a time in list order; an item of the wrong type fails the
                // cast and stops the rest.
                for (item in items) liveCamActivity.placeViewModel.addLiveCam(item as CamModel)
                // Runs only after every addLiveCam call has returned, so the first run is marked
                // done after the whole list has gone to the view model.
                withContext(Dispatchers.Main, ActivityCoroutine(liveCamActivity, 4))
            }
            else -> {
                val streetViewActivity = activity as StreetViewActivity
                for (item in items) streetViewActivity.placeViewModel.addPlace(item as StreetViewPlaces)
                withContext(Dispatchers.Main, ActivityCoroutine(streetViewActivity, 5))
            }
        }
    }
}
