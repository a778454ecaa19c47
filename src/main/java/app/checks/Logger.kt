/*
 * Writes a value's string form at info level under the Provider tag.
 */
package app.checks

import android.util.Log

/** Logs a value handed out by a provider. */
object Logger {
    fun info(value: Any?) {
        Log.i("Provider", value.toString())
    }
}
