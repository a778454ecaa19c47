// Stand-in for androidx.core's window insets in its obfuscated form, as app.dispatch.CallbackHandler
// reads them: the top system window inset (d) and the implementation that says whether they were
// consumed (a.m()).
package t2

class z1_2(@JvmField val a: Impl, private val systemWindowInsetTop: Int) {
    fun d(): Int = systemWindowInsetTop

    class Impl(private val consumed: Boolean) {
        fun m(): Boolean = consumed
    }
}
