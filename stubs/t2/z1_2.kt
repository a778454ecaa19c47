// Stand-in for androidx.core's window insets in their obfuscated form, as app.dispatch.CallbackHandler
// and app.dispatch2.SpeedRepository read them: the system window insets (b left, d top, c right,
// a bottom), a copy with others (f), and the implementation that says whether they were consumed
// (a.m()).
package t2

import android.graphics.Insets
import android.view.WindowInsets

/**
 * Keeps only system window insets and the consumed flag, so toWindowInsets builds new platform
 * insets, whereas WindowInsetsCompat returns the platform insets it wraps.
 */
class z1_2(
    @JvmField val a: Impl,
    private val systemWindowInsetTop: Int,
    private val left: Int = 0,
    private val right: Int = 0,
    private val bottom: Int = 0,
) {
    fun a(): Int = bottom

    fun b(): Int = left

    fun c(): Int = right

    fun d(): Int = systemWindowInsetTop

    fun f(left: Int, top: Int, right: Int, bottom: Int): z1_2 = z1_2(a, top, left, right, bottom)

    /** The platform insets of these values. */
    fun toWindowInsets(): WindowInsets =
        WindowInsets.Builder().setSystemWindowInsets(Insets.of(left, systemWindowInsetTop, right, bottom)).build()

    class Impl(private val consumed: Boolean) {
        fun m(): Boolean = consumed
    }

    companion object {
        /** The insets of the platform's. */
        @JvmStatic
        fun of(insets: WindowInsets): z1_2 = z1_2(
            Impl(insets.isConsumed),
            insets.systemWindowInsetTop,
            insets.systemWindowInsetLeft,
            insets.systemWindowInsetRight,
            insets.systemWindowInsetBottom,
        )
    }
}
