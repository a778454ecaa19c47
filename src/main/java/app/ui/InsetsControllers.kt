/*
 * Three subclasses that pass only the window to b_2's constructor; the keyboard argument is
 * accepted and dropped.
 */
package app.ui

import android.view.Window
import app.helpers.b_2

// The insets controllers the screens pick by API level (below 30, 30 to 34, 35 and up). The
// second argument is the screen's keyboard controller, which the window controller does not need.
class a2_2(window: Window, keyboard: Any?) : b_2(window)

class b2_2(window: Window, keyboard: Any?) : b_2(window)

class c2_2(window: Window, keyboard: Any?) : b_2(window)
