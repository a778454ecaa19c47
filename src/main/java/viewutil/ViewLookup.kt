package viewutil

import android.view.View
import lg.ViewFinder

/** Finds the views of a layout for its binding. */
object ViewLookup {
    /** The first descendant of root (not root itself) with this id, or null. */
    @JvmStatic
    fun findChild(id: Int, root: View): View? = ViewFinder.findChildViewById(id, root)
}
