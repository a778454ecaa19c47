// Stand-in for a merged internal interface of an SDK (obfuscated, no registry serves it) that app.callback2.DispatchAdapter implements: the menu callback.
package o

import android.view.MenuItem

interface j_2 {
    fun d(menu: l, menuItem: MenuItem): Boolean
    fun o(menu: l)
}
