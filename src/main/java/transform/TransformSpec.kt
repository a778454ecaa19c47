package transform

import android.graphics.Rect
import android.util.Size
import camera.CameraHandle

/** How an output surface is cut and turned from its input. */
class TransformSpec(
    val resolution: Size,
    val cropRect: Rect,
    val camera: CameraHandle?,
    val rotationDegrees: Int,
    val mirroring: Boolean
)
