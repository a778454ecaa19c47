// Stand-in for appcompat's toolbar action bar menu callback in its obfuscated form, as
// app.dispatch2.SpeedRepository reads it: a the action bar, whose toolbar (a) tells whether its
// overflow menu shows (o), and b the window callback.
package app.dispatch2

import android.view.Window

class g0_2(@JvmField val a: Bar, @JvmField val b: Window.Callback) {
    class Bar(@JvmField val a: Decor)

    fun interface Decor {
        fun o(): Boolean
    }
}
