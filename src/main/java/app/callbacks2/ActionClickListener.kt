/*
 * Turns one click listener class into several unrelated click behaviours, picking the behaviour
 * from index and reading its three untyped arguments by casting them to the types that branch
 * expects. The arguments must be passed in the order and with the types the chosen branch casts
 * to; otherwise the cast throws ClassCastException only when the view is clicked. The branches
 * cover a pin-location save sheet, a settings shortcut, speed-limit entry, an ad web view,
 * delete-mode selection in two history lists, a discard sheet and template selection.
 * FindPinLocationAction creates the branch 0 instance for its save button.
 */
package app.callbacks2

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import app.ads.core.runDebounced
import app.bindings.btnSaveLocation
import app.dispatch.CallbackHandler
import app.dispatch2.AppSettings
import app.places.PlaceCache
import app.places.SavedLocationCache
import com.google.android.material.bottomsheet.BottomSheetDialog as ActionSheet
import app.template.select.TemplateAdapter
import app.template.select.TemplateModel
import app.template.select.TemplateViewHolder
import com.bytedance.sdk.openadsdk.activity.single.TTWebsiteActivity
import com.bytedance.sdk.openadsdk.core.model.wp_2
import com.bytedance.sdk.openadsdk.core.uq.uq
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.CurrentLocation
import com.fenberia.penorama.liveearthmap.database.streetView.HistoryLocation
import com.fenberia.penorama.liveearthmap.ui.FindPinLocationActivity
import com.fenberia.penorama.liveearthmap.ui.HistoryActivity
import com.fenberia.penorama.liveearthmap.ui.HomeActivity
import com.fenberia.penorama.liveearthmap.ui.SpeedMeterActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.EditTemplateActivity
import kotlin.jvm.internal.Ref

/**
 * Holds three arguments whose meaning depends entirely on index; the fields are Any, so nothing is
 * checked until onClick casts them.
 */
class ActionClickListener(
    val first: Any,
    val second: Any,
    val third: Any,
    val index: Int
) : View.OnClickListener {
    /**
     * Runs the branch chosen by index; any index outside 0..6 falls to the template-selection
     * branch.
     */
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                // Save location button click
                val activity = first as FindPinLocationActivity
                val dialogSaveLocation = second as ActionSheet
                val binding = third as btnSaveLocation
                // The save is not run inline: the activity, sheet and binding are bound into a
                // callable, and runDebounced decides when it runs.
                runDebounced(androidx.room.ArgumentBoundFunction0(activity, dialogSaveLocation, binding, 1))
            }

            1 -> {
                val isDialogDismissProgrammatically = first as Ref.BooleanRef
                val activity = second as HomeActivity
                val dialogNotification = third as Dialog
                // The shared flag is set to false before dismiss(), so any code that reads it
                // while the dialog closes sees false.
                isDialogDismissProgrammatically.element = false
                // A "package" URI built from this app's package name opens the system details
                // screen for this app.
                val intent =
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.packageName, null)
                    )
                // NEW_TASK lets the settings screen start in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
                dialogNotification.dismiss()
            }
            2 -> {
                //save speed limit
                val speedLimit = first as CallbackHandler
                val activity = second as SpeedMeterActivity
                val dialogSpeedLimit = third as Dialog
                val editText = speedLimit.target as EditText
                // Empty text gets the same error as invalid text and leaves the dialog open.
                if (editText.text.isNotEmpty()) {
                    val s = editText.text.toString()
                    // toIntOrNull() gives null for text that is not a whole number
                    // within Int range, such as "4.5".
                    val sInt = s.toIntOrNull()
                    // Only whole numbers from 40 to 220 inclusive pass: "40" and "220" are saved,
                    // while "39", "221" and "4.5" show the error.
                    if (sInt != null && sInt in 40..220) {
                        SpeedMeterActivity.speedLimitKMH = sInt
                        // The value is kept both as an Int on SpeedMeterActivity and as the typed
                        // string in AppSettings.
                        AppSettings.speedLimitValue = s
                        // Only the unit label follows AppSettings.isMPH; the number shown is the
                        // typed value and is not converted.
                        activity.binding.speedLimitTv.text = activity.getString(
                            if (AppSettings.isMPH) R.string.speed_value_mph else R.string.speed_value_kmh,
                            s
                        )

                        dialogSpeedLimit.dismiss()
                    } else {
                        editText.error = activity.resources.getString(R.string.enter_valid_limit)
                    }
                } else {
                    editText.error = activity.resources.getString(R.string.enter_valid_limit)
                }
            }

            3 -> {
                // Forwards the click and the clicked view to the static TTWebsiteActivity.a with
                // the three casts.
                TTWebsiteActivity.a(
                    first as TTWebsiteActivity,
                    second as uq,
                    third as wp_2,
                    view
                )
            }

            4 -> {
                //Handle the delete mode on items selection
                val historyVM = first as PlaceCache
                val selectedValue = second as ImageView
                val historyLocation = third as HistoryLocation
                // A tap in selection mode flips the check mark and keeps
                // PlaceCache.selectedLocations in step with it; removing the last item ends
                // selection mode and hides the delete icon.
                if (historyVM.isSelectionMode) {
                    if (selectedValue.visibility == View.VISIBLE) {
                        selectedValue.visibility = View.INVISIBLE
                        PlaceCache.selectedLocations.remove(historyLocation)
                        if (PlaceCache.selectedLocations.isEmpty()) {
                            historyVM.isSelectionMode = false
                            HistoryActivity.instance.setDeleteImageVisible(false)
                        } else {
                            HistoryActivity.instance.setDeleteImageVisible(true)
                        }

                    } else {
                        selectedValue.visibility = View.VISIBLE
                        HistoryActivity.instance.setDeleteImageVisible(true)
                        PlaceCache.selectedLocations.add(historyLocation)
                    }

                } else {
                    // Outside selection mode the tap only hides the delete icon.
                    HistoryActivity.instance.setDeleteImageVisible(false)

                }


            }

            // Same toggle for SavedLocationCache, except that the delete icon is left as it is
            // while selected items remain.
            5 -> {
                //Handle the delete mode on items selection
                val CurrentVM = first as SavedLocationCache
                val selectedValue = second as ImageView
                val currentLocation = third as CurrentLocation
                if (CurrentVM.isSelectionMode) {
                    if (selectedValue.visibility == View.VISIBLE) {
                        selectedValue.visibility = View.INVISIBLE
                        SavedLocationCache.selectedLocations.remove(currentLocation)
                        if (SavedLocationCache.selectedLocations.isEmpty()) {
                            CurrentVM.isSelectionMode = false
                            HistoryActivity.instance.setDeleteImageVisible(false)
                        }
                    } else {
                        selectedValue.visibility = View.VISIBLE
                        HistoryActivity.instance.setDeleteImageVisible(true)
                        SavedLocationCache.selectedLocations.add(currentLocation)
                    }

                } else {
                    HistoryActivity.instance.setDeleteImageVisible(false)

                }


            }

            6 -> {
                // Forwards the flag, sheet and activity to
                // EditTemplateActivity.dismissDiscardDialog.
                EditTemplateActivity.dismissDiscardDialog(
                    first as Ref.BooleanRef,
                    second as ActionSheet,
                    third as EditTemplateActivity
                )
            }

            else -> {
                val adapter = first as TemplateAdapter
                val holder = second as TemplateViewHolder
                val originalDrawable = third as TemplateModel

                // The old index is saved before being overwritten so that both rows can be
                // redrawn: tapping row 3 while row 1 is selected refreshes row 1 and then row 3.
                val oldPosition = adapter.selectedIndex
                adapter.selectedIndex = holder.adapterPosition

                adapter.notifyItemChanged(oldPosition)
                adapter.notifyItemChanged(adapter.selectedIndex)

                // onSelect gets the tapped model only after both redraws have been requested.
                adapter.onSelect.invoke(originalDrawable)
            }
        }

    }

}
