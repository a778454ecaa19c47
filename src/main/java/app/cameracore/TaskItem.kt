/*
 * Holds plain camera state objects: a surface request with its release and cancellation listeners,
 * an output event, camera list results and a closable image source. Listeners are stored together
 * with their executors and run on those executors.
 */
package app.cameracore

import android.util.Size
import android.view.Surface
import androidx.core.util.Consumer
import java.util.concurrent.Executor

/**
 * The camera's parts that EventRenderer kinds 4, 5, 9, 21 and 23 reach: a request for a surface of
 * a given size, an output event, a camera list refresh with its entries and error, an image source.
 */
class TaskItem(@JvmField val resolution: Size, @JvmField val primary: Boolean) {
    /**
     * Listeners are only collected here; nothing in this class runs them.
     */
    @JvmField val cancellationListeners = ArrayList<Pair<Executor, Runnable>>()
    @JvmField var surface: Surface? = null
    @JvmField var releaseListener: Pair<Executor, Consumer<Any?>>? = null

    fun addCancellationListener(executor: Executor, listener: Runnable) {
        cancellationListeners.add(executor to listener)
    }

    /** Hands the surface to the requester; onRelease runs on executor once it is done with it. */
    fun provideSurface(surface: Surface, executor: Executor, onRelease: Consumer<Any?>) {
        // A second call replaces both the surface and the listener, and the earlier listener is
        // dropped without running.
        this.surface = surface
        releaseListener = executor to onRelease
    }

    /** Hands the surface back: the release listener runs once, on its executor. */
    fun release() {
        // Before provideSurface, release returns at once and does nothing.
        val (executor, listener) = releaseListener ?: return
        // Clearing before executing makes a repeat release return early, so the listener runs at
        // most once.
        releaseListener = null
        // The surface is read when the task runs on the executor, not at the moment release is
        // called.
        executor.execute { listener.accept(surface) }
    }
}

/** An output's event, as a renderer's output listener is told it. */
class OutputEvent(@JvmField val output: Any?)

/** One camera that the refresh found: its ids and its characteristics, when known. */
class CameraEntry(@JvmField val ids: List<String>, @JvmField val characteristics: Any?)

/** A camera list refresh that failed. */
class CameraError(cause: Throwable) : Exception(cause)

/** The camera presence source: its camera manager and the last list it found, or the error. */
class WorkSession(@JvmField val cameraManager: Any?) {
    @JvmField var cameras: List<CameraEntry>? = null
    @JvmField var error: Throwable? = null

    /**
     * Both fields are replaced together, so a success passed with a null error clears an earlier
     * error.
     */
    fun updateState(cameras: List<CameraEntry>?, error: Throwable?) {
        this.cameras = cameras
        this.error = error
    }
}

/** A source of images that is released once its session ends. */
class ImageSource(@JvmField var image: AutoCloseable?) {
    fun release() {
        // Setting image to null after close makes later release calls do nothing.
        image?.close()
        image = null
    }
}
