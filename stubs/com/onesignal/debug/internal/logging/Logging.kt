// Stand-in for OneSignal's Logging: writes messages at or above logLevel to the Android log and
// hands every message to the listeners.
package com.onesignal.debug.internal.logging

import android.util.Log
import com.onesignal.debug.ILogListener
import com.onesignal.debug.LogLevel
import java.util.concurrent.CopyOnWriteArrayList

object Logging {
    var logLevel = LogLevel.WARN
    /**
     * Kept but never read: no alert is shown, unlike OneSignal's Logging, which shows alert
     * dialogs for it.
     */
    var visualLogLevel = LogLevel.NONE
    private val listeners = CopyOnWriteArrayList<ILogListener>()

    fun addListener(listener: ILogListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ILogListener) {
        listeners.remove(listener)
    }

    fun log(level: LogLevel, message: String) {
        if (level != LogLevel.NONE && level.ordinal <= logLevel.ordinal) {
            val priority = when (level) {
                LogLevel.FATAL, LogLevel.ERROR -> Log.ERROR
                LogLevel.WARN -> Log.WARN
                LogLevel.INFO -> Log.INFO
                LogLevel.DEBUG -> Log.DEBUG
                else -> Log.VERBOSE
            }
            Log.println(priority, "OneSignal", message)
        }
        listeners.forEach { it.onLogEvent(level, message) }
    }
}
