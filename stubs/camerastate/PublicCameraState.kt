// Stand-in for the camera SDK's public camera state (1 pending open, 2 opening, 3 open, 4 closing,
// 5 closed) with its error; equal states compare equal.
package camerastate

data class PublicCameraState(@JvmField val type: Int, @JvmField val error: CameraError?)
