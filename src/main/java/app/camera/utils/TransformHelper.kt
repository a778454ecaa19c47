/*
 * Forwards to CameraX's TransformUtils for rotation checks, degree normalising and rectangle
 * mapping.
 */
package app.camera.utils

import android.graphics.Matrix
import android.graphics.RectF
import androidx.camera.core.impl.utils.TransformUtils

/** Rotation and rectangle transforms. */
object TransformHelper {
    /**
     * E.g. 90 or 270 give true, 0 or 180 false.
     */
    @JvmStatic
    fun isSideways(degrees: Int) = TransformUtils.is90or270(degrees)

    /**
     * Folds degrees into 0 to 359, e.g. 450 becomes 90 and -90 becomes 270.
     */
    @JvmStatic
    fun normalizeDegrees(degrees: Int) = TransformUtils.within360(degrees)

    @JvmStatic
    fun rectToRect(source: RectF, target: RectF, rotationDegrees: Int, mirroring: Boolean): Matrix =
        TransformUtils.getRectToRect(source, target, rotationDegrees, mirroring)
}
