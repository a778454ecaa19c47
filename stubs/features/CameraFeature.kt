// Stand-in for a feature of the camera library that a session may ask for together with others:
// whether the camera supports it on its own.
package features

import camera.CameraInfoSource
import session.SessionRequest

interface CameraFeature {
    fun isSupported(request: SessionRequest, camera: CameraInfoSource): Boolean
}
