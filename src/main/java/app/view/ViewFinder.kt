/*
 * Reverses the argument order of androidx's ViewBindings.findChildViewById, taking the id before
 * the root.
 */
package app.view

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Looks up a child view of a binding's root by id, the id first; null when the root has none.
 */
object ViewFinder {
    @JvmStatic
    fun findChildViewById(id: Int, root: View): View? = ViewBindings.findChildViewById<View>(root, id)
}
