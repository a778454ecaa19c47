/*
 * Declares one callback taking a name, a parameter and a Bundle, all nullable.
 */
package app.config2

import android.os.Bundle

/** Logs an error event with its parameters. */
interface EventErrorListener {
    fun logErrorEvent(str: String?, param: String?, bundle: Bundle?)
}
