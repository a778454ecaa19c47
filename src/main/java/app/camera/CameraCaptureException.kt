package app.camera

/** A failed capture; [tag] is the tag of the capture request that failed. */
class CameraCaptureException(val tag: Any?, cause: Throwable? = null) : Exception(cause)
