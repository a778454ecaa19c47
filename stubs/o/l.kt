// Stand-in for appcompat's menu builder in its obfuscated form, a Menu passed through
// app.callback2.DispatchAdapter and app.dispatch2.SpeedRepository: its root menu (k) and closing
// it (c) are the members they call.
package o

import android.view.Menu

abstract class l : Menu {
    /** The menu at the top of this menu's chain; a menu that is no submenu is its own root. */
    open fun k(): l = this

    /** Closes the menu; this stand-in shows no menu, so nothing is open. */
    open fun c(allMenusAreClosing: Boolean) {}
}
