/*
 * Implementers write onImageSaved and showCaptureFailure, since onError is provided here.
 */
package camera

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException

/**
 * CameraX's saved-image callback with its failure handed on as a CaptureException, under the
 * name that the camera screen's holders override.
 */
interface ImageSavedCallback : ImageCapture.OnImageSavedCallback {
    fun showCaptureFailure(exception: CaptureException)

    override fun onError(exception: ImageCaptureException) {
        // A CaptureException passes through unchanged; any other failure is wrapped, kept as the
        // cause, with an empty message when it has none.
        showCaptureFailure(
            exception as? CaptureException ?: CaptureException(exception.message ?: "", exception)
        )
    }
}
