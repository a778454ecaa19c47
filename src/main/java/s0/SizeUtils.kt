/*
 * A null size gives 0, so callers can compare areas directly.
 */
package s0

import android.util.Size
import androidx.camera.core.internal.utils.SizeUtil

/** Pixel areas of sizes; a missing size has no area. */
object SizeUtils {
    fun area(size: Size?): Int = if (size == null) 0 else SizeUtil.getArea(size)
}
