/*
 * Searches each direct child's subtree in index order and returns the first match; findChildView
 * and findView run the same search.
 */
package app.views

import android.view.View
import android.view.ViewGroup

/**
 * Looks up a view by id among the descendants of a root view, the way generated view bindings do:
 * the root itself is not matched, and a missing id gives null.
 */
object ViewFinder {
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? {
        // A plain View has no children, so it yields null even when its own id matches.
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            // findViewById checks the child itself and then its descendants, so when ids are
            // duplicated the earliest child's subtree wins.
            val found = rootView.getChildAt(i).findViewById<View>(id)
            if (found != null) return found
        }
        return null
    }

    @JvmStatic
    fun findChildView(id: Int, rootView: View): View? = findChildViewById(id, rootView)

    @JvmStatic
    fun findView(id: Int, rootView: View): View? = findChildViewById(id, rootView)
}
