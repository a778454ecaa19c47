/*
 * Holds plain value types for the steps of a still capture: the camera control, executors,
 * completers and the timeout the steps need, without logic of their own. CaptureState is the one
 * mutable piece, handed to the precapture step so it can record progress across steps.
 */
package app.camera

import app.ads.bridge.CameraUtils
import app.ads.bridge.CaptureResultCheck
import capture.StillCaptureRequest
import futures.Completer
import futures.DelegatingFuture
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService

/** The precapture step of a still capture: its camera control and how far the capture got. */
class AePreCaptureTask(@JvmField val cameraControl: CameraUtils, @JvmField val state: CaptureState)

/** What a still capture has done so far. */
class CaptureState {
    /**
     * Starts false in every new CaptureState; nothing in this file sets it.
     */
    @JvmField
    var precaptureTriggered = false
}

/** Triggers the auto-exposure precapture on [executor]. */
class AePrecaptureTrigger(@JvmField val executor: Executor)

/** The step run after a still capture: it tells the camera control that the capture ended. */
class PostCaptureTask(@JvmField val cameraControl: CameraUtils)

/** Hands how a capture request ended to [completer]; [kind] tells what it hears. */
class CompleterCallback(@JvmField val completer: Completer, @JvmField val kind: Int) : StillCaptureRequest.Callback

/** Waits for the first capture result that [checker] accepts. */
class ResultListener(@JvmField val checker: CaptureResultCheck) {
    /**
     * Stays null until a completer is assigned from outside.
     */
    @JvmField
    var completer: Completer? = null

    /**
     * Each listener gets its own future, made once when the listener is constructed.
     */
    @JvmField
    val future = DelegatingFuture()
}

/** Waits, at most [timeoutNanos], for auto-exposure to converge on [camera]. */
class WaitForAeTask(
    @JvmField val camera: CameraUtils,
    @JvmField val scheduler: ScheduledExecutorService,
    @JvmField val timeoutNanos: Long
)
