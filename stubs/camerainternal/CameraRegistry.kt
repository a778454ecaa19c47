// Stand-in for the camera SDK's registry of open cameras, read by MultiHandler.publishCameraState
// under its lock.
package camerainternal

class CameraRegistry {
    @JvmField val lock = Any()
    @JvmField val cameraRegistrations = HashMap<Any?, Any?>()
}
