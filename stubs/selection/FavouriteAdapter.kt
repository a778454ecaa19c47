// Stand-in for Material's internal group of checkable chips (one or many checked), under the name
// the code imports: it keeps the checked chips and tells its listener when they change.
package selection

import checkable.AdClosedCallback
import com.google.android.material.chip.Chip
import java.util.WeakHashMap

class FavouriteAdapter(private val singleSelection: Boolean = true, var onChanged: (() -> Unit)? = null) {
    private val checked = LinkedHashSet<Chip>()

    /** True when the group keeps at least one chip checked. */
    var selected = false

    /** Makes the chip one of the group's, so that its checked changes reach the group. */
    fun add(chip: Chip) {
        groups[chip] = AdClosedCallback(this)
    }

    /** Checks the chip; a single-selection group unchecks the others. True when anything changed. */
    fun select(chip: Chip): Boolean {
        // Material's group also sets the chip checked here; this one never does.
        if (!checked.add(chip)) return false
        if (singleSelection) {
            checked.filter { it != chip }.forEach {
                checked.remove(it)
                it.isChecked = false
            }
        }
        return true
    }

    /** Unchecks the chip unless it is the last one of a group that requires one. */
    fun deselect(chip: Chip, selectionRequired: Boolean): Boolean {
        if (!checked.contains(chip)) return false
        if (selectionRequired && checked.size == 1) {
            chip.isChecked = true
            return false
        }
        // Material's group also unchecks the chip here; this one does not.
        checked.remove(chip)
        return true
    }

    fun notifyChanged() {
        onChanged?.invoke()
    }

    companion object {
        internal val groups = WeakHashMap<Chip, AdClosedCallback>()
    }
}
