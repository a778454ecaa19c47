package app.ads.bridge

import android.hardware.camera2.CameraDevice
import android.util.Log
import app.cameraimpl.UseCaseAttachState

/**
 * The state of one opened camera that the session-release callbacks read: the sessions still
 * being released, the camera's internal state and the error the device last reported.
 */
class Camera2CameraImpl {
    /** Sessions whose release has not yet reported back, each with its pending release. */
    val releasedSessions: MutableMap<CameraStateListener, Any?> = LinkedHashMap()
    var state: Enum<*>? = null
    var deviceError: Int = 0
    var cameraDevice: CameraDevice? = null

    fun debugLog(message: String, error: Throwable?) {
        Log.d("Camera2CameraImpl", message, error)
    }

    /** The camera's use cases, attached or not, active or not. */
    val attachState = UseCaseAttachState()

    /** The ids of the use cases that the capture session runs: those attached and active. */
    var sessionUseCases: List<String?> = emptyList()
        private set

    fun updateSession() {
        sessionUseCases = attachState.activeAndAttached()
    }
}
