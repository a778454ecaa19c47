/*
 * Implements LogController by forwarding listener registration and both level properties to
 * OneSignal's global Logging object, so all instances share one set of levels. Creating an
 * instance resets them to WARN for logging and NONE for visual alerts.
 */
package app.logging

import app.debug.LogController
import app.debug.LogLevel
import app.debug.LogListener
import com.onesignal.debug.internal.logging.Logging

class DefaultLogController : LogController {
    override fun addLogListener(listener: LogListener) {
        Logging.addListener(listener)
    }

    override var alertLevel: LogLevel
        get() = Logging.visualLogLevel
        set(value) {
            Logging.visualLogLevel = value
        }

    override var logLevel: LogLevel
        get() = Logging.logLevel
        set(value) {
            Logging.logLevel = value
        }

    override fun removeLogListener(listener: LogListener) {
        Logging.removeListener(listener)
    }

    /**
     * Runs on every construction and overwrites any levels set earlier.
     */
    init {
        logLevel = LogLevel.WARN
        alertLevel = LogLevel.NONE
    }
}
