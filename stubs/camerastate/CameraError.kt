// Stand-in for the camera SDK's error of a camera state: its code.
package camerastate

data class CameraError(@JvmField val code: Int)
