// Stand-in for OneSignal's IDebugManager: the log levels and listeners the app controls.
package com.onesignal.debug

interface IDebugManager {
    var logLevel: LogLevel
    var alertLevel: LogLevel
    fun addLogListener(listener: ILogListener)
    fun removeLogListener(listener: ILogListener)
}
