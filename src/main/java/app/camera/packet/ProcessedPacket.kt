package app.camera.packet

import android.graphics.Matrix
import android.graphics.Rect
import android.util.Size
import androidx.camera.core.ImageProxy
import app.camera.utils.ExifData

/** A captured image with what was worked out for it: EXIF, size, crop, rotation, transform, tags. */
class ProcessedPacket(
    val imageProxy: ImageProxy,
    val exif: ExifData?,
    val format: Int,
    val size: Size,
    val cropRect: Rect,
    val rotationDegrees: Int,
    val sensorToBufferTransform: Matrix,
    val tagBundle: Any,
)
