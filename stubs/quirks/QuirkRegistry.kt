// Stand-in for the device quirk lookups of CameraX as the copies of its code name them:
// instance is CameraX video's device quirks.
package quirks

import androidx.camera.core.impl.Quirks
import androidx.camera.video.internal.compat.quirk.DeviceQuirks

object QuirkRegistry {
    @JvmStatic
    val instance: Quirks
        get() = DeviceQuirks.getAll()
}
