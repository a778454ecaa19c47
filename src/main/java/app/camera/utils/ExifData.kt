/*
 * Wraps an ExifReader and answers only its rotation; the companion lists JPEG as the one format
 * that carries EXIF.
 */
package app.camera.utils

import android.graphics.ImageFormat
import app.exif.ExifReader

/** The EXIF data of a captured image. */
class ExifData(private val reader: ExifReader) {
    /** The clockwise rotation, in degrees, that the orientation tag records. */
    fun getRotation(): Int = reader.rotationDegrees

    companion object {
        /** The image formats that carry EXIF. */
        @JvmField
        val formats = listOf(ImageFormat.JPEG)
    }
}
