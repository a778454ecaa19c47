package app.camera.processing

import android.graphics.Matrix
import android.graphics.Rect
import androidx.camera.core.ImageProxy

/** A captured image with the request it answers. */
class ProcessingInput(val imageProxy: ImageProxy, val request: Request) {
    /** What the capture asked for: rotation, crop and the sensor-to-buffer transform. */
    class Request(val rotationDegrees: Int, val cropRect: Rect, val sensorToBufferTransform: Matrix)
}
