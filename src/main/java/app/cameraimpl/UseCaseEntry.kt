/*
 * Declares small camera-side types: a use case entry with two flags, a marker callback interface,
 * a local alias for the session config and a function interface that receives it.
 */
package app.cameraimpl

/**
 * The camera's use cases and session as EventRenderer kinds 14, 17 and 19 reach them: each use
 * case's entry with whether it is attached and active, the callbacks a camera registers, and the
 * session config handed to a surface's callback.
 */
class UseCaseEntry(@JvmField val config: Any?) {
    /**
     * Both flags start false.
     */
    @JvmField var attached = false
    @JvmField var active = false
}

/** A callback that a camera's owner registers with it and removes again. */
interface CameraCallback

/** The settings of a capture session. */
typealias CaptureSessionConfig = app.camera.CaptureSessionConfig

/** Told the session config of a surface once it is known. */
fun interface SurfaceCallback {
    fun onConfig(config: CaptureSessionConfig?)
}
