/*
 * Saves a CamModel through the view model's repository as a suspending action, adding it when kind
 * is 0 and updating it for any other value; the scope argument is not used.
 */
package app.database

import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import on.CamModel

    class LiveCamSaveAction(
        val model: PlaceViewModel,
        val cam: CamModel,
        val kind: Int
    ) : suspend (Any?) -> Unit {
        override suspend fun invoke(scope: Any?) {
            when (kind) {
                0 -> model.repository.addLiveCam(cam)
                else -> model.repository.updateLiveCam(cam)
            }
        }
    }
