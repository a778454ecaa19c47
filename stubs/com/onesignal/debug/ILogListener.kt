// Stand-in for OneSignal's ILogListener: hears each message that is logged.
package com.onesignal.debug

fun interface ILogListener {
    fun onLogEvent(level: LogLevel, message: String)
}
