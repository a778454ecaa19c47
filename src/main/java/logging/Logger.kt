/*
 * Three thin forwarders; warn and error take an optional throwable.
 */
package logging

/** Logs of the camera processing code, through CameraX's logger. */
object Logger {
    fun debug(tag: String, message: String) = androidx.camera.core.Logger.d(tag, message)

    /**
     * A null error picks the two-argument overload; otherwise the throwable goes along with the
     * message.
     */
    fun warn(tag: String, message: String, error: Throwable? = null) = if (error == null) androidx.camera.core.Logger.w(tag, message) else
        androidx.camera.core.Logger.w(tag, message, error)

    fun error(tag: String, message: String, error: Throwable? = null) = if (error == null) androidx.camera.core.Logger.e(tag, message) else
        androidx.camera.core.Logger.e(tag, message, error)
}
