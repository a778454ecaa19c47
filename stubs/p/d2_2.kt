// Stand-in for a merged internal interface of an SDK (obfuscated, no registry serves it) that app.callback2.DispatchAdapter implements: the menu item hover listener.
package p

import android.view.MenuItem

interface d2_2 {
    fun n(menu: o.l, item: o.n_2)
    fun l(menu: o.l, menuItem: MenuItem)
}
