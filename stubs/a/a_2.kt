// Stand-in for CameraX's logger in its obfuscated form: G logs a warning with its cause, k a debug line.
package a

import android.util.Log

object a_2 {
    @JvmStatic
    fun G(tag: String, message: String, t: Throwable) {
        Log.w(tag, message, t)
    }

    /** Fails when a provided value is null. */
    @JvmStatic
    fun i(value: Any?) {
        if (value == null) throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    /** Logs at debug level. */
    @JvmStatic
    fun k(tag: String, message: String) {
        Log.d(tag, message)
    }
}
