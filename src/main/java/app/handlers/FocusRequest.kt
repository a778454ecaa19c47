/*
 * Runnable that gets the InputMethodManager from the view's context and asks it to show the soft
 * keyboard for the view. It passes no flags.
 */
package app.handlers

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Posted to a focused view; kind 1 shows the soft keyboard for it. */
class FocusRequest(val view: View, val kind: Int) : Runnable {
    override fun run() {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }
}
