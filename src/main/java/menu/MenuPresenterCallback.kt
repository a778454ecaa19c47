/*
 * Preparing a panel returns a Boolean; a menu change also reports whether all menus are closing.
 */
package menu

import androidx.appcompat.view.menu.MenuBuilder

/** Hears a menu being prepared for its panel and a menu closing. */
interface MenuPresenterCallback {
    fun onPreparePanel(appCompatMenu: MenuBuilder): Boolean

    fun onMenuChanged(menu: MenuBuilder, allMenusAreClosing: Boolean)
}
