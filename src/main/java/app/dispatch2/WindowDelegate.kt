/*
 * Holds only the window; menu events reach it through closeActionMenu.
 */
package app.dispatch2

import android.view.Window
import androidx.appcompat.view.menu.MenuBuilder

/** The window of a screen with a support action bar, as its menu callbacks reach it. */
class WindowDelegate(@JvmField val window: Window) {
    /** Tells the window's callback that the action bar's menu panel has closed. */
    fun closeActionMenu(menu: MenuBuilder) {
        // A window with no callback set skips the call.
        window.callback?.onPanelClosed(FEATURE_SUPPORT_ACTION_BAR, menu)
    }

    companion object {
        /**
         * Matches AppCompat's FEATURE_SUPPORT_ACTION_BAR panel id.
         */
        const val FEATURE_SUPPORT_ACTION_BAR = 108
    }
}
