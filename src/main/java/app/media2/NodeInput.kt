/*
 * One edge of a camera processing graph. It carries the stream's transform data and a
 * DeferredSurface, hands out surface requests for processors, and on close cancels the pending
 * surface and runs the release callbacks. Once close has run, checkNotClosed fails.
 */
package app.media2

import android.graphics.Matrix
import android.graphics.Rect

/**
 * An edge of the camera processing graph: the stream, its transform from the sensor, crop,
 * rotation and mirroring, the surface its consumer provides, and who hears it invalidated or
 * released.
 */
class NodeInput(
    val targets: Int,
    val format: Int,
    val streamConfig: StreamConfig,
    val sensorToBufferTransform: Matrix,
    val hasCameraTransform: Boolean,
    val cropRect: Rect,
    val rotationDegrees: Int,
    val targetRotation: Int,
    val mirroring: Boolean
) {
    /**
     * Another name for targets.
     */
    val targetType: Int get() = targets
    var consumerLinked = false
    val deferredSurface = DeferredSurface()
    /**
     * Entries are typed Any?. close runs only those that are Runnable and skips the rest.
     */
    val releaseCallbacks = ArrayList<Any?>()
    private val invalidationListeners = ArrayList<Runnable>()
    private var closed = false

    /**
     * Throws IllegalStateException once close has set closed.
     */
    fun checkNotClosed() = check(!closed) { "Edge is already closed." }

    fun addInvalidationListener(listener: Runnable) {
        invalidationListeners.add(listener)
    }

    /** The request a processor answers with the surface this edge's input is drawn on. */
    fun createSurfaceRequest(camera: Any?, hasTransform: Boolean): SurfaceRequestInfo =
        SurfaceRequestInfo(this, camera, hasTransform)

    fun close() {
        closed = true
        // cancel(false) does not interrupt. A consumer that has not yet provided a surface sees
        // the future cancelled; a future already resolved stays as it is.
        deferredSurface.future.cancel(false)
        for (callback in releaseCallbacks) (callback as? Runnable)?.run()
    }

    class SurfaceRequestInfo(val edge: NodeInput, val camera: Any?, val hasTransform: Boolean)
}
