/*
 * Gives CameraX's byte-array packet an image name and adds a builder function of the same name.
 */
package media

import android.graphics.Matrix
import android.graphics.Rect
import android.util.Size
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.utils.Exif
import androidx.camera.core.processing.Packet

/** Encoded image bytes with their EXIF, format, size, crop, rotation and transform. */
typealias ImagePacket = Packet<ByteArray>

/**
 * Passes every argument straight to Packet.of in the same order, so the call reads like a
 * constructor.
 */
fun ImagePacket(
    data: ByteArray, exif: Exif, format: Int, size: Size, cropRect: Rect, rotationDegrees: Int,
    transform: Matrix, captureResult: CameraCaptureResult,
): ImagePacket = Packet.of(data, exif, format, size, cropRect, rotationDegrees, transform, captureResult)
