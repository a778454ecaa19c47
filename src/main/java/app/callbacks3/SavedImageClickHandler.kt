/*
 * Handles taps on saved image files, with mode 0 for single taps and any other mode for long
 * presses. Both share the selection set kept in the activity's imageAdapter. A long press outside
 * selection mode toggles the pressed file, turns selection mode on and reveals the selection
 * controls; later single taps toggle files until the set is empty, which exits selection mode.
 * Outside selection mode a single tap opens the file in PerviewImageActivity.
 */
package app.callbacks3

import app.analytics.AnalyticsLogger
import android.content.Intent
import android.view.View
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.PerviewImageActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.SavedImagesActivity
import java.io.File

// mode 0: single click on an image, else: long click that starts selection mode
class SavedImageClickHandler(private val activity: SavedImagesActivity,
                             private val mode: Int) : (File) -> Unit {

    override fun invoke(imageFile: File) {
        when(mode) {
            0 -> {
                if (activity.isSelectionMode == true) {
                    // Tapping a selected file removes it and tapping an unselected one adds it;
                    // the whole list is redrawn to update the marks.
                    activity.imageAdapter?.let { adapter ->
                        if (adapter.selectedItems.contains(imageFile)) {
                            adapter.selectedItems.remove(imageFile)
                        } else {
                            adapter.selectedItems.add(imageFile)
                        }
                        adapter.notifyDataSetChanged()
                    }
                    val selectedItems = activity.imageAdapter?.selectedItems
                    // A null adapter skips this check, so selection mode stays on.
                    if (selectedItems != null && selectedItems.size <= 0) {
                        activity.exitSelectionMode()
                    }
                } else {
                    AnalyticsLogger.logEvent(activity, "single_image_preview_clicked")
                    val intent = Intent(activity, PerviewImageActivity::class.java)
                    // The preview screen receives the absolute file path as the image_path extra,
                    // not a Uri.
                    intent.putExtra("image_path", imageFile.absolutePath)
                    activity.startActivity(intent)
                }
            }
            else -> {
                // A long press while already selecting does nothing, not even toggling the pressed
                // file.
                if (activity.isSelectionMode == false) {
                    AnalyticsLogger.logEvent(activity, "multiple_selection_button_enabled")
                    activity.imageAdapter?.let { adapter ->
                        if (adapter.selectedItems.contains(imageFile)) {
                            adapter.selectedItems.remove(imageFile)
                        } else {
                            adapter.selectedItems.add(imageFile)
                        }
                        adapter.notifyDataSetChanged()
                    }
                    activity.isSelectionMode = true
                    activity.binding.multipleSelection.visibility = View.VISIBLE
                    activity.binding.cardBottomNav.visibility = View.VISIBLE
                }
            }
        }
    }
}
