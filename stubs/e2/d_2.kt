// Stand-in for CoordinatorLayout's layout params in their obfuscated form, as
// app.dispatch.CallbackHandler reads them: the child's behavior (a).
package e2

import android.view.ViewGroup

class d_2(width: Int, height: Int) : ViewGroup.LayoutParams(width, height) {
    @JvmField var a: Any? = null
}
