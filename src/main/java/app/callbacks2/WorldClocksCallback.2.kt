package app.callbacks2

import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.WorldClockAdapter
import com.fenberia.penorama.liveearthmap.ui.WorldClocksActivity

/**
 * Dünya saatleri ekranındaki gözlemcilerin dönüşlerini yakalar.
 */
class WorldClocksCallback(
    private val activity: WorldClocksActivity,
    private val kind: Int,
) : Function1<Any?, Unit> {
    // Dünya saatleri listesini ekrana uygular.
    override fun invoke(value: Any?) {
        // Kinds 0 and 1 run identical logic. Any other kind treats the value as a Boolean flag.
        when (kind) {
            HANDLE_CLOCK -> {
                // This is an unchecked cast; a value that is not a List throws ClassCastException.
                val worldClocks = value as List<*>
                if (!worldClocks.isEmpty()) {
                    activity.adapter = WorldClockAdapter(activity, activity.db, worldClocks, activity)
                    (activity.binding.recyclerView as RecyclerView).adapter = activity.adapter
                } else {
                    // An empty list still installs a new adapter over an empty ArrayList, so rows
                    // from the previous adapter disappear. The delete icon is hidden because there
                    // is nothing to delete.
                    activity.adapter = WorldClockAdapter(activity, activity.db, ArrayList(), activity)
                    (activity.binding.recyclerView as RecyclerView).adapter = activity.adapter
                    activity.setDeleteIconVisible(false)
                }
            }

            UPDATE_ADAPTER -> {
                val worldClocks = value as List<*>
                if (!worldClocks.isEmpty()) {
                    activity.adapter = WorldClockAdapter(activity, activity.db, worldClocks, activity)
                    (activity.binding.recyclerView as RecyclerView).adapter = activity.adapter
                } else {
                    activity.adapter = WorldClockAdapter(activity, activity.db, ArrayList(), activity)
                    (activity.binding.recyclerView as RecyclerView).adapter = activity.adapter
                    activity.setDeleteIconVisible(false)
                }
            }

            else -> {
                // Gözlenen bayrağı saklar; bayrak kapandığında ekranı günceller.
                val observed = value as Boolean
                // The flag is always stored. Only false also sets flagCleared and calls
                // onFlagCleared; true just stores it.
                activity.observedFlag = observed
                if (!observed) {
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
