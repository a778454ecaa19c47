/*
 * Declares no types of its own; each name aliases the push SDK's debug type.
 */
package app.debug

/** The push service's log types, under the names the app's log controller uses. */
typealias LogLevel = com.onesignal.debug.LogLevel
typealias LogListener = com.onesignal.debug.ILogListener
typealias LogController = com.onesignal.debug.IDebugManager
