/*
 * Searches the children in order and returns the first hit; a root that is not a ViewGroup has no
 * children to search.
 */
package lg

import android.view.View
import android.view.ViewGroup

/** Finds the views of a layout for its binding. */
object ViewFinder {
    /** The first descendant of root (not root itself) with this id, or null. */
    @JvmStatic
    fun findChildViewById(id: Int, root: View): View? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            // findViewById also checks the child itself, so a direct child with the id is found
            // before its descendants.
            val found = root.getChildAt(i).findViewById<View>(id)
            if (found != null) return found
        }
        return null
    }
}
