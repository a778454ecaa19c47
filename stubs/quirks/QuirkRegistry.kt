// Stand-in for the device quirk lookups of CameraX as the copies of its code name them:
// instance is CameraX video's device quirks; current is camera2's, found by class.
package quirks

import androidx.camera.core.impl.Quirk
import androidx.camera.core.impl.Quirks
import androidx.camera.video.internal.compat.quirk.DeviceQuirks

object QuirkRegistry {
    @JvmStatic
    val instance: Quirks
        get() = DeviceQuirks.getAll()

    @JvmStatic
    val current: Found
        get() = Found(androidx.camera.camera2.internal.compat.quirk.DeviceQuirks.getAll())

    /** The quirks of one lookup: find gives the quirk of a class, or null when the device has none. */
    class Found(private val quirks: Quirks) {
        fun <T : Quirk> find(type: Class<T>): T? = quirks.get(type)
    }
}
