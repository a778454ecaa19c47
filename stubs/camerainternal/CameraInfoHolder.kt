// Stand-in for the camera SDK's registration of one camera: its current internal state.
package camerainternal

class CameraInfoHolder(@JvmField var state: CameraState)
