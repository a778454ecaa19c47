// Stand-in for CameraX's camera2 capture session wrapper from API 28 on (package-private in the
// served camera-camera2): the session it wraps and its parameters (none from API 28).
package x

import android.hardware.camera2.CameraCaptureSession

class SessionCompat(@JvmField val session: CameraCaptureSession?, @JvmField val params: Any?)
