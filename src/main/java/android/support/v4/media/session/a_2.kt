/*
 * Exposes two CameraX helpers as static calls: the main thread executor and the JPEG format check.
 */
package android.support.v4.media.session

import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.internal.utils.ImageUtil
import java.util.concurrent.Executor

/** The executor that camera surface work runs on: the main thread's. */
object a_2 {
    /**
     * Work posted to this executor runs on the main looper.
     */
    @JvmStatic
    fun p(): Executor = CameraXExecutors.mainThreadExecutor()

    /** True for the JPEG image formats, whose images carry EXIF. */
    @JvmStatic
    fun o(format: Int): Boolean = ImageUtil.isJpegFormats(format)
}
