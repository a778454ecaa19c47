/*
 * Menu callbacks: a selected item, whose Boolean return reports whether it was handled, and any
 * change to the menu.
 */
package app.menu

import android.view.MenuItem

/** Hears a menu's selections and changes. */
interface MenuCallback {
    fun onMenuItemSelected(actionMenu: MenuBuilder, menuItem: MenuItem): Boolean
    fun onMenuChanged(actionMenu: MenuBuilder)
}
