// Stand-in for CameraX's camera2 device wrapper from API 28 on (package-private in the served
// camera-camera2): the device it wraps, as ui2.ActivityAdCallback (kind 6) builds it.
package cameracompat

import android.hardware.camera2.CameraDevice

class CameraDeviceApi28(@JvmField val device: CameraDevice?, @JvmField val params: Any?)
