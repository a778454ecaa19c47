/*
 * One-method callback; the implementation decides per view and reports the outcome as a boolean.
 */
package app.ui

import android.view.View

/** Asked whether a view may be swiped away; true when it was. */
interface ViewCallback {
    fun onSwipeDismiss(view: View): Boolean
}
