package capture

import androidx.camera.core.ImageCapture

/** The result of a saved capture, as CameraX hands it to its callback. */
typealias OutputResults = ImageCapture.OutputFileResults
