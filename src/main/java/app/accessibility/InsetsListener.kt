/*
 * Declares a window insets listener that may consume part of the insets before passing the rest
 * on.
 */
package app.accessibility

import android.view.View
import app.ui.WindowInsetsCompat2

/** Hears the window insets that reach a view; returns the insets left for the next listener. */
interface InsetsListener {
    fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat2): WindowInsetsCompat2
}
