// Stand-in for CameraX's image capture in its obfuscated form, as
// app.callback2.FamousMountainsCallback reads it: the flash mode waiting to be applied (r), the
// current one (F) and the hand-over of the current one to the camera control (I).
package d0

import java.util.concurrent.atomic.AtomicReference

open class j0_2 {
    @JvmField
    val r = AtomicReference<Int?>()

    var flashMode = 0

    /** How often the flash mode was handed to the camera control. */
    var appliedCount = 0
        private set

    fun F(): Int = flashMode

    fun I() {
        appliedCount++
    }
}
