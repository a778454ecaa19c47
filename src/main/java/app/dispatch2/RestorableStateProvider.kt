/*
 * Supplies a Bundle to a SavedStateRegistry, in one of two modes picked by the constructor. The
 * activity constructor (kind 0) returns an empty bundle. The registry constructor (kind 1) starts
 * an empty, insertion-ordered set of class names and registers itself under a fixed key. It then
 * saves that set as a list under classes_to_restore.
 */
package app.dispatch2

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistry.SavedStateProvider

class RestorableStateProvider : SavedStateProvider {
    val kind: Int
    val owner: Any // AppCompatActivity | LinkedHashSet<String>
    constructor(activity: AppCompatActivity) {
        this.kind = 0
        this.owner = activity
    }

    constructor(savedStateRegistry: SavedStateRegistry) {
        this.kind = 1
        this.owner = LinkedHashSet<String>()
        savedStateRegistry.registerSavedStateProvider("androidx.savedstate.Restarter", this)
    }

    override fun saveState(): Bundle {
        when (kind) {
            0 -> {
                val bundle = Bundle()
                // only the delegate is looked up; nothing is written to the bundle
                (owner as AppCompatActivity).delegate
                return bundle
            }
            else -> {
                val bundle = bundleOf(*EMPTY_ARRAY)
                @Suppress("UNCHECKED_CAST")
                val set = owner as LinkedHashSet<String>
                // The set is copied into an ArrayList in insertion order; an empty set saves an
                // empty list.
                bundle.putStringArrayList("classes_to_restore", ArrayList(set))
                return bundle
            }
        }
    }

    companion object {
        private val EMPTY_ARRAY: Array<Pair<String, Any?>> = emptyArray()
    }
}
