package app.errors

/** An error state of a camera: its code and the failure behind it. */
data class CameraError(val code: Int, val cause: Throwable?)
