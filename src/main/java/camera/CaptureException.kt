package camera

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException

/** A capture that failed: CameraX's ImageCaptureException with the capture-failed code. */
open class CaptureException(message: String, cause: Throwable?) :
    ImageCaptureException(ImageCapture.ERROR_CAPTURE_FAILED, message, cause)

/** The same failure under the name the JPEG encoding step throws. */
typealias CaptureFailedException = CaptureException
