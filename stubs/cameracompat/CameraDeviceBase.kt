// Stand-in for CameraX's camera2 device wrapper below API 28 (package-private in the served
// camera-camera2): the device and the handler parameters it carries, as ui2.ActivityAdCallback
// (kind 6) builds it.
package cameracompat

import android.hardware.camera2.CameraDevice

class CameraDeviceBase(@JvmField val device: CameraDevice?, @JvmField val params: CameraHandlerHolder)
