/*
 * Gathers the camera control's shared pieces that capture steps read and change: result listeners,
 * registered callbacks, focus and post-capture helpers, and session update ids.
 */
package app.ads.bridge

import android.util.ArrayMap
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

    /**
     * The add is queued on executor rather than done on the calling thread, so the listener joins
     * the set only when that task runs.
     */
    fun addResultListener(listener: ResultListener) {
        executor.execute { resultListeners.add(listener) }
    }

    /** Camera callbacks registered with the control, with the executor each runs on. */
    @JvmField
    val callbackRegistry = CallbackRegistry()

    /** Session callbacks registered with the control. */
    @JvmField
    val sessionCallbacks = SessionCallbacks()

    /**
     * Only nextUpdateId touches this counter, under the object's lock. The first id given out is
     * 1.
     */
    private var updateId = 0L

    /** The id of the next session update. */
    @Synchronized
    fun nextUpdateId(): Long = ++updateId

    class CallbackRegistry {
        @JvmField
        val callbacks = HashSet<Any?>()

        @JvmField
        val executors = ArrayMap<Any?, Executor>()
    }

    class SessionCallbacks {
        @JvmField
        val callbacks = HashSet<Any?>()
    }

    /** Runs the auto-exposure precapture sequence. */
    class FocusControl {
        /** Precaptures still waiting for the device; none runs without a camera device. */
        @JvmField
        val pendingPrecaptures = ArrayList<Completer>()

        /**
         * Only queues the completer. Nothing here completes it.
         */
        fun triggerAePrecapture(completer: Completer) {
            pendingPrecaptures.add(completer)
        }
    }

    /** Counts the post-capture triggers sent to the device. */
    class PostCaptureHandler {
        /**
         * Anyone can read the count, but only trigger changes it.
         */
        var triggerCount = 0
            private set

        fun trigger() {
            triggerCount++
        }
    }
}
