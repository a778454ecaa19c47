/*
 * All three names forward unchanged to ViewFinder.findChildViewById, id first and root second, so
 * their results never differ.
 */
package app.views

import android.view.View

/** The same descendant lookup as [ViewFinder], under the names some bindings call. */
object ViewLookup {
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewFinder.findChildViewById(id, rootView)

    @JvmStatic
    fun findChildView(id: Int, rootView: View): View? = ViewFinder.findChildViewById(id, rootView)

    @JvmStatic
    fun findChild(id: Int, rootView: View): View? = ViewFinder.findChildViewById(id, rootView)
}
