package app.cameraimpl

/**
 * The camera's use cases and session as EventRenderer kinds 14, 17 and 19 reach them: each use
 * case's entry with whether it is attached and active, the callbacks a camera registers, and the
 * session config handed to a surface's callback.
 */
class UseCaseEntry(@JvmField val config: Any?) {
    @JvmField var attached = false
    @JvmField var active = false
}

/** The use cases of one camera by id, in the order they were added. */
class UseCaseAttachState {
    @JvmField val entries = LinkedHashMap<String?, UseCaseEntry>()

    /** The ids of the use cases that are both attached and active. */
    fun activeAndAttached(): List<String?> = entries.filterValues { it.attached && it.active }.keys.toList()
}

/** A callback that a camera's owner registers with it and removes again. */
interface CameraCallback

/** The settings of a capture session. */
class CaptureSessionConfig(@JvmField val surfaces: List<Any?>, @JvmField val template: Int)

/** Told the session config of a surface once it is known. */
fun interface SurfaceCallback {
    fun onConfig(config: CaptureSessionConfig?)
}
