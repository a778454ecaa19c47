package app.ads.bridge

/**
 * A party that a [Camera2CameraImpl] waits on: a capture session being released, or the listener
 * that follows the camera's state. It is only held and compared, never called.
 */
interface CameraStateListener
