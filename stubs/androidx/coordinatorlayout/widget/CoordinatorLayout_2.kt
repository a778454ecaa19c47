// Stand-in for CoordinatorLayout in its obfuscated form, as app.dispatch.CallbackHandler's insets
// listener uses it (imported there as CoordinatorLayout): the last insets (n) and whether the status
// bar background is drawn (o), which the served CoordinatorLayout keeps private.
package androidx.coordinatorlayout.widget

import android.content.Context

open class CoordinatorLayout_2(context: Context) : CoordinatorLayout(context) {
    @JvmField var n: t2.z1_2? = null
    @JvmField var o = false
}
