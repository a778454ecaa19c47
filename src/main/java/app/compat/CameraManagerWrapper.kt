/*
 * Wraps the camera id query so that callers catch one local exception type instead of
 * CameraAccessException.
 */
package app.compat

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager

/** The system camera manager, whose access failures come as CameraAccessFailure. */
class CameraManagerWrapper(private val manager: CameraManager) {
    fun getCameraIdList(): Array<String> = try {
        manager.cameraIdList
    } catch (e: CameraAccessException) {
        // The original CameraAccessException is kept as the cause.
        throw CameraAccessFailure(e)
    }
}

/** The camera service could not be reached. */
class CameraAccessFailure(cause: Throwable) : Exception(cause)
