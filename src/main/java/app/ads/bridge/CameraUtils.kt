package app.ads.bridge

import app.camera.ResultListener
import futures.Completer
import java.util.concurrent.Executor

/**
 * The camera's control as the capture pipeline's steps use it: the executor its work runs on, the
 * listeners waiting on capture results, its focus control and its post-capture handler.
 */
class CameraUtils(@JvmField val executor: Executor) {
    /** Listeners still waiting for a capture result that satisfies them. */
    @JvmField
    val resultListeners = LinkedHashSet<ResultListener>()

    @JvmField
    val focusControl = FocusControl()

    @JvmField
    val postCaptureHandler = PostCaptureHandler()

    fun addResultListener(listener: ResultListener) {
        executor.execute { resultListeners.add(listener) }
    }

    /** Runs the auto-exposure precapture sequence. */
    class FocusControl {
        /** Precaptures still waiting for the device; none runs without a camera device. */
        @JvmField
        val pendingPrecaptures = ArrayList<Completer>()

        fun triggerAePrecapture(completer: Completer) {
            pendingPrecaptures.add(completer)
        }
    }

    /** Counts the post-capture triggers sent to the device. */
    class PostCaptureHandler {
        var triggerCount = 0
            private set

        fun trigger() {
            triggerCount++
        }
    }
}
