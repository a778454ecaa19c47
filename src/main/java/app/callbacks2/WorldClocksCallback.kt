package app.callbacks2

import android.content.Intent
import android.view.View
import app.ui.adapter.WorldClockAdapter
import com.fenberia.penorama.liveearthmap.ui.WorldClocksActivity
import com.fenberia.penorama.liveearthmap.worldClocks.CountriesActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs one world-clocks screen action chosen by caseId. Ids other than 0 to 2 act as back.
 */
class WorldClocksCallback(private val activity: WorldClocksActivity, private val caseId: Int) : () -> Unit {
    override fun invoke() {
        val logSimpleEvent = activity::logSimpleEvent
        val logCustomEvent = activity::logCustomEvent
        when (caseId) {
            0 -> {
                activity.handleDeleteOrBack()
            }

            1 -> {
                logCustomEvent("add_time_zone_click")
                val intent = Intent(activity, CountriesActivity::class.java)
                val deleteIcon = activity.binding.imageDeleteMain
                if (deleteIcon.visibility == View.VISIBLE) {
                    // The country picker opens in both branches. In delete mode, the selection is
                    // also dropped, the list is reloaded and the delete icon is hidden.
                    activity.activityLauncher.launch(intent, null)
                    WorldClockAdapter.selectedClocks.clear()
                    activity.observeClockTable()
                    activity.setDeleteIconVisible(false)
                } else {
                    activity.activityLauncher.launch(intent, null)
                }
            }

            2 -> {
                logCustomEvent("delete_any_time_zone")
                // deleteSelectedClocks runs on the IO dispatcher, off the main thread.
                CoroutineScope(Dispatchers.Main).launch  {
                    withContext(Dispatchers.IO) {
                        activity.deleteSelectedClocks()
                    }
                }
            }


            else -> {
                logSimpleEvent("world_clocks_activity_on_back")
                val deleteIcon = activity.binding.imageDeleteMain
                // Leave delete mode first; finish only when it is not active
                if (deleteIcon.visibility == View.VISIBLE) {
                    WorldClockAdapter.selectedClocks.clear()
                    activity.observeClockTable()
                    activity.setDeleteIconVisible(false)
                } else {
                    // selectedClocks is held on the adapter class rather than on this activity, so
                    // it is cleared before finishing to keep the selection from carrying into the
                    // next screen.
                    WorldClockAdapter.selectedClocks.clear()
                    activity.finish()
                }
            }
        }
    }

}
