/*
 * Dispatches clicks on the find-pin screen by mode. Mode 0 clears search focus, hides the keyboard
 * and closes the screen. Mode 1 and any mode other than 0 to 2 run FindPinLocationAction variants
 * 0 and 1 through runDebounced. Mode 2 cycles the map type.
 */
package app.callbacks2

import android.view.View
import android.widget.EditText
import app.ads.core.hideKeyboard
import app.ads.core.runDebounced
import com.fenberia.penorama.liveearthmap.ui.FindPinLocationActivity

class FindPinClickListener(
    private val activity: FindPinLocationActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                with(activity.binding) {
                    val searchField = editSearch as EditText
                    searchField.clearFocus()
                    // When no view has focus, a new View built on the activity is passed to
                    // hideKeyboard.
                    activity.hideKeyboard(activity.currentFocus ?: View(activity), searchField
                    )
                    activity.finish()
                }
            }

            1 -> {
                runDebounced(
                    FindPinLocationAction(
                        activity,
                        0
                    )
                )
            }

            2 -> {
                // The index wraps around optionIds; with four entries, index 3 advances to 0. The
                // chosen entry is asserted non-null before it becomes the map type.
                activity.mapMode = (activity.mapMode + 1) % activity.optionIds.size
                activity.googleMap?.mapType =
                    activity.optionIds[activity.mapMode]!!
            }

            else -> {
                runDebounced(
                    FindPinLocationAction(
                        activity,
                        1
                    )
                )
            }

        }
    }

}
