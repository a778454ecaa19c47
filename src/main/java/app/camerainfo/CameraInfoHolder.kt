/*
 * Looks up a characteristic by key and gives null when no characteristics are held.
 */
package app.camerainfo

import android.hardware.camera2.CameraCharacteristics

/** A camera's characteristics, read by key. */
class CameraInfoHolder(val characteristics: CameraCharacteristics?) {
    fun getCharacteristic(key: CameraCharacteristics.Key<*>): Any? = characteristics?.get(key)
}
