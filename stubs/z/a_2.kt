// Stand-in for CameraX's device quirks in their obfuscated form: b looks a quirk up through
// camera-camera2's DeviceQuirks.
package z

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks
import androidx.camera.core.impl.Quirk

class a_2 {
    fun <T : Quirk> b(type: Class<T>): T? = DeviceQuirks.get(type)

    companion object {
        @JvmField
        val a = a_2()
    }
}
