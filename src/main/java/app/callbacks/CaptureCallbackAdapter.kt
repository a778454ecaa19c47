/*
 * Forwards every camera capture event to an optional wrapped callback, either at once on the
 * thread that called in or through an optional executor. Each override funnels into post, which
 * drops the event when no callback was given. A completed capture also builds one EventRenderer
 * task holding this adapter and the result, run the same way, and that is the only step here that
 * reaches the listeners set.
 */
package app.callbacks

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.view.Surface
import app.ads.bridge.CaptureResultListener
import app.dispatch5.EventRenderer
import java.util.concurrent.Executor

/** Hands each capture event on to [callback], run on [executor]. */
class CaptureCallbackAdapter(
    private val executor: Executor?,
    private val callback: CameraCaptureSession.CaptureCallback?
) : CameraCaptureSession.CaptureCallback() {
    /** Listeners waiting for a capture result; each is dropped once it has the one it waits for. */
    @JvmField
    val listeners = HashSet<CaptureResultListener>()


    /**
     * Takes the event as a lambda with the callback as receiver, so each override names only its
     * own call. The null check comes first, so a missing callback never costs an executor task.
     */
    private fun post(event: CameraCaptureSession.CaptureCallback.() -> Unit) {
        val target = callback ?: return
        if (executor == null) target.event() else executor.execute { target.event() }
    }

    override fun onCaptureStarted(session: CameraCaptureSession, request: CaptureRequest, timestamp: Long, frameNumber: Long) =
        post { onCaptureStarted(session, request, timestamp, frameNumber) }

    override fun onCaptureProgressed(session: CameraCaptureSession, request: CaptureRequest, partialResult: CaptureResult) =
        post { onCaptureProgressed(session, request, partialResult) }

    /** Also tells [listeners] of the result (EventRenderer kind 16), on [executor]. */
    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
        post { onCaptureCompleted(session, request, result) }
        // Unlike post, this runs even when callback is null, so listeners still hear of results.
        // With an executor that keeps submission order, the wrapped callback's onCaptureCompleted
        // runs before this task.
        val tell = EventRenderer(16, this, result)
        if (executor == null) tell.run() else executor.execute(tell)
    }

    override fun onCaptureFailed(session: CameraCaptureSession, request: CaptureRequest, failure: CaptureFailure) =
        post { onCaptureFailed(session, request, failure) }

    override fun onCaptureSequenceCompleted(session: CameraCaptureSession, sequenceId: Int, frameNumber: Long) =
        post { onCaptureSequenceCompleted(session, sequenceId, frameNumber) }

    override fun onCaptureSequenceAborted(session: CameraCaptureSession, sequenceId: Int) =
        post { onCaptureSequenceAborted(session, sequenceId) }

    override fun onCaptureBufferLost(session: CameraCaptureSession, request: CaptureRequest, target: Surface, frameNumber: Long) =
        post { onCaptureBufferLost(session, request, target, frameNumber) }
}
