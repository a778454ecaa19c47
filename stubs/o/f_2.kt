// Stand-in for appcompat's cascading menu popup in its obfuscated form, as
// app.callback2.DispatchAdapter's hover role reads it: f is its handler, h its shown menus.
package o

import android.os.Handler
import android.os.Looper

class f_2 {
    @JvmField
    val f = Handler(Looper.getMainLooper())
    @JvmField
    val h: MutableList<e_2> = ArrayList()
}
