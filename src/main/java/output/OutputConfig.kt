/*
 * An immutable description of one node output; toString lists every field by name.
 */
package output

import android.graphics.Rect
import android.util.Size

/** One output of a processing node: its targets, format, size, crop, rotation and mirroring. */
class OutputConfig(
    val targets: Int,
    val format: Int,
    val size: Size,
    val cropRect: Rect,
    val rotationDegrees: Int,
    val mirroring: Boolean
) {
    /**
     * Written by hand, since a plain class has no generated toString.
     */
    override fun toString(): String =
        "OutputConfig(targets=$targets, format=$format, size=$size, cropRect=$cropRect, " +
            "rotationDegrees=$rotationDegrees, mirroring=$mirroring)"
}
