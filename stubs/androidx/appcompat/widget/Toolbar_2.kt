// Stand-in for Toolbar in its obfuscated form, as app.callback2.DispatchAdapter's menu callback reads
// it (imported there as Toolbar): the menu view (a) with its presenter (t), the menu host's providers
// (G.b) and the menu callback (O), which the served Toolbar keeps private.
package androidx.appcompat.widget

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList

open class Toolbar_2(context: Context) : Toolbar(context) {
    @JvmField var a = MenuViewRef()
    @JvmField var G = MenuHostRef()
    @JvmField var O: o.j_2? = null

    class MenuViewRef {
        @JvmField var t: PresenterRef? = null
    }

    /** k: whether the presenter shows the overflow menu itself. */
    class PresenterRef {
        fun k(): Boolean = false
    }

    class MenuHostRef {
        @JvmField val b: MutableList<Any?> = CopyOnWriteArrayList()
    }
}
