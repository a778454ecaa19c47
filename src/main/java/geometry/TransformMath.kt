/*
 * Each method forwards to CameraX TransformUtils unchanged.
 */
package geometry

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import androidx.camera.core.impl.utils.TransformUtils

/** Size and rectangle transforms, through CameraX's TransformUtils. */
object TransformMath {
    /**
     * Maps source onto target after rotating by rotationDegrees and, when mirroring is set,
     * mirroring.
     */
    fun rectToRectTransform(source: RectF, target: RectF, rotationDegrees: Int, mirroring: Boolean): Matrix =
        TransformUtils.getRectToRect(source, target, rotationDegrees, mirroring)

    fun sizeToRectF(size: Size): RectF = TransformUtils.sizeToRectF(size)

    /**
     * Passes false as the second size's cropped flag, so only first can be treated as cropped.
     */
    fun isAspectRatioMatching(first: Size, firstCropped: Boolean, second: Size): Boolean =
        TransformUtils.isAspectRatioMatchingWithRoundingError(first, firstCropped, second, false)

    /**
     * Example: 640x480 rotated by 90 gives 480x640; rotated by 180 it stays 640x480.
     */
    fun rotateSize(size: Size, rotationDegrees: Int): Size = TransformUtils.rotateSize(size, rotationDegrees)

    fun rectToSize(rect: Rect): Size = TransformUtils.rectToSize(rect)
}
