/*
 * Merges the on-screen overlay into a captured photo file, and separately opens the template
 * editor for a file. overlayPhoto renders the capture area to a bitmap and scales it by the ratio
 * of the photo size to the overlay area size. It offsets the bitmap by the screen distance between
 * the two views and saves the result over the same file. openEditTemplate refreshes the thumbnail,
 * clears the capturing flag and passes the file URI to the editor as a photo.
 */
package app.callbacks3

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.EditTemplateActivity
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.GpsCameraActivity
import java.io.File

internal suspend fun GpsCameraActivity.openEditTemplate(file: File) {
    refreshThumbnail()
    isCapturing = false

    val intent = Intent(this, EditTemplateActivity::class.java).apply {
        putExtra("media_uri", Uri.fromFile(file).toString())
        putExtra("media_type", "photo")
    }
    startActivity(intent)
}

internal fun GpsCameraActivity.overlayPhoto(file: File) {
    val original = rotateBitmapByExif(BitmapFactory.decodeFile(file.absolutePath)!!, file.absolutePath)

    val captureArea = binding?.captureArea!!
    val fullView = Bitmap.createBitmap(captureArea.width, captureArea.height, Bitmap.Config.ARGB_8888)
    captureArea.draw(Canvas(fullView))

    val b = binding ?: return

    val scaleX = original.width.toFloat() / b.overlayArea.width.toFloat()
    val scaleY = original.height.toFloat() / b.overlayArea.height.toFloat()

    val captureLeft = IntArray(2).also { b.captureArea.getLocationOnScreen(it) }
    val overlayLeft = IntArray(2).also { b.overlayArea.getLocationOnScreen(it) }

    // For example, a 3000-pixel-wide photo over a 1000-pixel-wide overlay area gives scaleX 3, so
    // a capture area 20 pixels right of the overlay area is drawn at left 60.
    val left = (captureLeft[0] - overlayLeft[0]) * scaleX
    val top = (captureLeft[1] - overlayLeft[1]) * scaleY

    val scaledOverlay = Bitmap.createScaledBitmap(
        fullView,
        (fullView.width * scaleX).toInt(),
        (fullView.height * scaleY).toInt(),
        true
    )

    val result = Bitmap.createBitmap(original.width, original.height, original.config!!)
    val canvas = Canvas(result)
    canvas.drawBitmap(original, 0f, 0f, null)
    canvas.drawBitmap(scaledOverlay, left, top, null)

    saveBitmapToFile(result, file)
}
