// Stand-in for CameraX's camera2 characteristics wrapper: a camera's characteristics, read by key.
package cameracompat

import android.hardware.camera2.CameraCharacteristics

class CameraInfoHolder(@JvmField val characteristics: CameraCharacteristics) {
    fun <T> get(key: CameraCharacteristics.Key<T>): T? = characteristics.get(key)
}
