/*
 * Fetches the device quirk list from CameraX again on every read of the property.
 */
package app.camera.quirk

import androidx.camera.core.impl.Quirks
import androidx.camera.core.internal.compat.quirk.DeviceQuirks

/** The device's camera quirks. */
object QuirkRegistry {
    @JvmStatic
    val quirks: Quirks
        get() = DeviceQuirks.getAll()
}
