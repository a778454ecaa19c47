/*
 * Wraps the save sheet's place save as a suspend lambda over a CoroutineScope, so it can be
 * launched directly; all the work goes to savePlace with the values captured at construction.
 */
package app.callbacks2

import android.text.Editable
import app.bindings.btnSaveLocation
import com.fenberia.penorama.liveearthmap.ui.FindPinLocationActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The save sheet's save of a new place named [place], launched from its save button: the place is
 * stored unless one of that name is already saved ([NativeAdLoadCoroutine.savePlace]).
 */
class LocationLookupTask(
    private val activity: FindPinLocationActivity,
    private val place: Editable,
    private val binding: btnSaveLocation,
    private val dialog: BottomSheetDialog,
    completion: Continuation<*>?,
    kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * A fresh NativeAdLoadCoroutine is made on every invoke, and the scope argument is not passed
     * on.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        NativeAdLoadCoroutine().savePlace(activity, place, binding, dialog)
}
