/*
 * Drives the world clocks screen from one object that serves both as a click action and as a data
 * observer, and each entry point reads caseId differently. The no-argument invoke handles toolbar
 * actions and back, using the delete icon's visibility as the marker for delete mode.
 * WorldClockAdapter.selectedClocks holds the shared selection, which is cleared when that mode
 * ends or the screen finishes. The one-argument invoke receives observed values: it rebuilds the
 * list adapter from a clock list or records a Boolean flag on the activity.
 */
package app.callbacks2

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.database.schema.Clock2
import app.ui.adapter.WorldClockAdapter
import com.fenberia.penorama.liveearthmap.ui.WorldClocksActivity
import com.fenberia.penorama.liveearthmap.worldClocks.CountriesActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs one world-clocks screen action chosen by caseId. Ids other than 0 to 2 act as back.
 * As an observer of the clock table (invoke with a value), it applies what it observes.
 */
class WorldClocksCallback(private val activity: WorldClocksActivity, private val caseId: Int) : () -> Unit, Function1<Any?, Unit> {
    override fun invoke() {
        val logSimpleEvent = activity::logSimpleEvent
        val logCustomEvent = activity::logCustomEvent
        when (caseId) {
            // caseId 0 here is a different action from caseId 0 in invoke(value), so one instance
            // built with 0 acts both as the delete-or-back handler and as the HANDLE_CLOCK
            // observer.
            0 -> {
                activity.handleDeleteOrBack()
            }

            1 -> {
                logCustomEvent("add_time_zone_click")
                val intent = Intent(activity, CountriesActivity::class.java)
                val deleteIcon = activity.binding.imageDeleteMain
                if (deleteIcon.visibility == View.VISIBLE) {
                    // The picker is launched in both branches; in delete mode the selection is
                    // also dropped and the delete icon hidden.
                    activity.resultLauncher.launch(intent, null)
                    WorldClockAdapter.selectedClocks.clear()
                    activity.showDeleteIconHidden()
                    activity.setDeleteIconVisible(false)
                } else {
                    activity.resultLauncher.launch(intent, null)
                }
            }

            2 -> {
                logCustomEvent("delete_any_time_zone")
                // The deletion runs on the IO dispatcher inside a Main scope that is created anew
                // on each click.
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
                    // Both back paths clear the static selection, which otherwise outlives this
                    // activity.
                    WorldClockAdapter.selectedClocks.clear()
                    activity.showDeleteIconHidden()
                    activity.setDeleteIconVisible(false)
                } else {
                    WorldClockAdapter.selectedClocks.clear()
                    activity.finish()
                }
            }
        }
    }

    // Dünya saatleri listesini ekrana uygular.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (caseId) {
            HANDLE_CLOCK -> {
                // The unchecked cast assumes the observed value is a list of Clock2; a value of
                // another type fails at the cast or when an element is read.
                val worldClocks = value as List<Clock2>
                if (!worldClocks.isEmpty()) {
                    // A new adapter is built on every observed change rather than the existing one
                    // being updated. An empty list still gets an adapter, over an empty ArrayList,
                    // and also hides the delete icon.
                    activity.adapter = WorldClockAdapter(activity, activity.db, worldClocks, activity)
                    (activity.binding.rvWorldClocks as RecyclerView).adapter = activity.adapter
                } else {
                    activity.adapter = WorldClockAdapter(activity, activity.db, ArrayList(), activity)
                    (activity.binding.rvWorldClocks as RecyclerView).adapter = activity.adapter
                    activity.setDeleteIconVisible(false)
                }
            }

            UPDATE_ADAPTER -> {
                // UPDATE_ADAPTER handles a value exactly as HANDLE_CLOCK does.
                val worldClocks = value as List<Clock2>
                if (!worldClocks.isEmpty()) {
                    activity.adapter = WorldClockAdapter(activity, activity.db, worldClocks, activity)
                    (activity.binding.rvWorldClocks as RecyclerView).adapter = activity.adapter
                } else {
                    activity.adapter = WorldClockAdapter(activity, activity.db, ArrayList(), activity)
                    (activity.binding.rvWorldClocks as RecyclerView).adapter = activity.adapter
                    activity.setDeleteIconVisible(false)
                }
            }

            else -> {
                // Gözlenen bayrağı saklar; bayrak kapandığında ekranı günceller.
                val observed = value as Boolean
                activity.observedFlag = observed
                if (!observed) {
                    // This code only sets flagCleared to true, so after one false value it stays
                    // true here even when a later value is true.
                    activity.flagCleared = true
                    activity.onFlagCleared()
                }
            }
        }
    }

    private companion object {
        private const val HANDLE_CLOCK = 0
        private const val UPDATE_ADAPTER = 1
    }
}
