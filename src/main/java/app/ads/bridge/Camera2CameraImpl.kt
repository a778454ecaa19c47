/*
 * Holds one opened camera's mutable state for session callbacks: released sessions, the internal
 * state, error details, the device and the attached use cases. Callers change it through plain
 * setters. updateSession recomputes the running use cases from attachState.
 */
package app.ads.bridge

import android.hardware.camera2.CameraDevice
import android.util.Log
import app.camera.CaptureSessionConfig
import app.cameraimpl.UseCaseEntry
import app.errors.CameraError

/**
 * The state of one opened camera that the session-release callbacks read: the sessions still
 * being released, the camera's internal state and the error the device last reported.
 */
class Camera2CameraImpl {
    /** Sessions whose release has not yet reported back, each with its pending release. */
    val releasedSessions: MutableMap<CameraStateListener, Any?> = LinkedHashMap()
    /** The internal state: an enum constant, or the number a session callback moved it to. */
    @JvmField var state: Any? = null
    val coordinator = CameraCoordinator()
    val attachState = AttachState()
    var stateListener: Any? = null
    var errorState: CameraError? = null
    var deviceError: Int = 0
    var cameraDevice: CameraDevice? = null

    fun setState(newState: Any?) {
        state = newState
    }

    /**
     * State and error change either way. The error is logged with its cause only when notify is
     * true.
     */
    fun setErrorState(newState: Any?, error: CameraError?, notify: Boolean) {
        state = newState
        errorState = error
        if (notify) debugLog("Error state " + error, error?.cause)
    }

    /**
     * Drops the state listener so it is no longer held.
     */
    fun resetStateListener() {
        stateListener = null
    }

    /** The operating mode of the cameras: 2 while cameras run concurrently. */
    class CameraCoordinator(var mode: Int = 0) {
        fun mode(): Int = mode
    }

    /**
     * The session configs of the attached use cases, and each use case's entry by id, in the order
     * they were added.
     */
    class AttachState(val configs: MutableList<CaptureSessionConfig> = ArrayList()) {
        /**
         * Keyed by use case id, which may be null, and kept in insertion order.
         */
        val entries = LinkedHashMap<String?, UseCaseEntry>()

        fun configs(): Collection<CaptureSessionConfig> = configs
    }

    fun debugLog(message: String, error: Throwable?) {
        Log.d("Camera2CameraImpl", message, error)
    }

    /** The ids of the use cases that the capture session runs: those attached and active. */
    var sessionUseCases: List<String?> = emptyList()
        private set

    fun updateSession() {
        // Example: entries a (attached, active) and b (attached, inactive) give [a]. The list
        // changes only when this runs.
        sessionUseCases = attachState.entries.filterValues { it.attached && it.active }.keys.toList()
    }
}
