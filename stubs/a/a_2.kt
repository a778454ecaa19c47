// Stand-in for CameraX's logger in its obfuscated form: G logs a warning with its cause, k a debug line.
package a

import android.util.Log

object a_2 {
    @JvmStatic
    fun G(tag: String, message: String, t: Throwable) {
        Log.w(tag, message, t)
    }

    @JvmStatic
    fun k(tag: String, message: String) {
        Log.d(tag, message)
    }
}
