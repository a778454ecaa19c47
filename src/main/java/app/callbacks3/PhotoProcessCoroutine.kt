/*
 * Post-processes photos for the camera screen. processPhoto rotates by EXIF, saves, then opens the
 * editor, reporting errors on the main thread. overlayAndRefresh merges the overlay on the IO
 * dispatcher before refreshing the thumbnail.
 */
package app.callbacks3

import com.fenberia.penorama.liveearthmap.ui.gpsCamera.GpsCameraActivity
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.CancellationException

internal suspend fun GpsCameraActivity.processPhoto(file: File) {
    try {
        val original = rotateBitmapByExif(
            BitmapFactory.decodeFile(file.absolutePath)!!,
            file.absolutePath
        )

        saveBitmapToFile(original, file)

        withContext(Dispatchers.Main) {
            openEditTemplate(file)
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine stops rather than showing an error.
        if (e is CancellationException) throw e
        withContext(Dispatchers.Main) {
            showError(e)
        }
    }
}

internal suspend fun GpsCameraActivity.overlayAndRefresh(file: File) {
    withContext(Dispatchers.IO) {
        overlayPhoto(file)
    }
    refreshThumbnail()
}
