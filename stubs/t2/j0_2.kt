// Stand-in for androidx.core's view helpers in their obfuscated form, which
// app.dispatch2.SpeedRepository calls: the insets at the root of a view's window, null while it is
// not attached.
package t2

import android.view.View

object j0_2 {
    @JvmStatic
    fun a(view: View): z1_2? = view.rootWindowInsets?.let { z1_2.of(it) }
}
