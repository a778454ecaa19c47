/*
 * Wraps a single WindowInsetsControllerCompat built from the window and its decor view. The
 * short-named methods set how hidden bars come back, hide the system bars, show inset types and
 * set the status bar icon appearance.
 */
package app.helpers

import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * A window's insets controller as the screens call it; the subclasses in app.ui are picked by API
 * level and all hand on to androidx's WindowInsetsControllerCompat.
 */
abstract class b_2(window: Window) {
    /**
     * Created once for each instance, so every call acts on the same controller.
     */
    private val controller = WindowInsetsControllerCompat(window, window.decorView)

    /** Sets how hidden system bars come back (2: shown for a while on a swipe). */
    fun h(behavior: Int) {
        // The value is passed to the controller unchecked.
        controller.systemBarsBehavior = behavior
    }

    /** Hides the system bars. */
    fun p() = controller.hide(WindowInsetsCompat.Type.systemBars())

    /** Shows the given inset types. */
    fun q(types: Int) = controller.show(types)

    /** Dark status bar icons on a light bar. */
    fun o(light: Boolean) {
        controller.isAppearanceLightStatusBars = light
    }
}
