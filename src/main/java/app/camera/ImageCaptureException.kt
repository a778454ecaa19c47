package app.camera

/** A failure of an image capture, with its cause. */
class ImageCaptureException(message: String, cause: Throwable?) : Exception(message, cause)
