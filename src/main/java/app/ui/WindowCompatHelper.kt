/*
 * Makes the navigation bar fully see-through on the given window.
 */
package app.ui

import android.graphics.Color
import android.view.Window

object WindowCompatHelper {
    /** Lets the content show through the navigation bar, with no contrast scrim. */
    @JvmStatic
    fun setTransparentNavigationBar(window: Window) {
        window.navigationBarColor = Color.TRANSPARENT
        // The contrast flag only exists from API 29, so older releases get just the transparent
        // colour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
    }
}
