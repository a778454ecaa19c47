/*
 * Re-exports CameraX's capture rotation option key under a local name.
 */
package app.camera.impl

import androidx.camera.core.impl.CaptureConfig

/** The capture options that the capture path reads. */
object CaptureOptions {
    @JvmField
    val rotationOption = CaptureConfig.OPTION_ROTATION
}
