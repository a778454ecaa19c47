/*
 * Holds the bookkeeping of a camera surface processor: the GL renderer's state, the inputs waiting
 * for it, a map from each output to its surface and a count of live inputs. SurfaceReleaseCallback
 * lowers that count as it releases each input's texture and surface. IndexedAction removes a
 * closed output from both this map and the GL renderer's list.
 */
package app.processing

import android.graphics.SurfaceTexture
import android.media.ImageWriter
import android.os.Handler
import android.view.Surface
import androidx.core.util.Consumer
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The camera's surface processor as EventRenderer kinds 2 to 4 reach it: inputs are surfaces on
 * textures of its GL renderer, outputs the surfaces it draws to. No GL drawing is done here.
 */
open class MediaRenderer(@JvmField val executor: Executor, @JvmField val handler: Handler?) :
    SurfaceTexture.OnFrameAvailableListener {
    @JvmField val glRenderer = GlRenderer()
    @JvmField val pendingInputs = ArrayList<PendingInput?>()
    /**
     * Keyed by the output object in the order outputs were added; IndexedAction removes an entry
     * here and the same surface from glRenderer.outputSurfaces.
     */
    @JvmField val outputSurfaces = LinkedHashMap<Any?, Surface?>()
    /**
     * SurfaceReleaseCallback.accept lowers this by one on each call.
     */
    @JvmField var inputCount = 0

    /** No frame is drawn: the texture's new frame is left as it is. */
    override fun onFrameAvailable(texture: SurfaceTexture) {}
}

/** The GL side of a renderer: its thread, its input textures and the output surfaces it draws to. */
class GlRenderer {
    /**
     * It is an AtomicBoolean so threads other than the GL thread can read the flag.
     */
    @JvmField val initialized = AtomicBoolean(false)
    @JvmField var glThread: Thread? = null
    @JvmField var textureId = 0
    @JvmField var primaryTextureId = 0
    @JvmField var secondaryTextureId = 0
    @JvmField val outputSurfaces = ArrayList<Surface>()

    fun registerOutputSurface(surface: Surface?) {
        // A null surface is ignored, and the same surface can be added twice because this is a
        // plain list.
        if (surface != null) outputSurfaces.add(surface)
    }
}

/** An input that waits until the renderer can take it. */
class PendingInput(@JvmField val input: Any?)

/** Releases an input's texture and surface once its user is done with them, and counts it out. */
class SurfaceReleaseCallback(
    private val renderer: MediaRenderer,
    private val item: Any?,
    private val texture: SurfaceTexture,
    private val surface: Surface,
) : Consumer<Any?> {
    override fun accept(result: Any?) {
        // The frame listener is cleared before the release, so no frame callback arrives for a
        // released texture.
        texture.setOnFrameAvailableListener(null)
        texture.release()
        surface.release()
        // Each call lowers the count by one, so accept must run only once per input.
        renderer.inputCount--
    }
}

/** The image writer of a reprocessing session and whether it is still in use. */
class ImageWriterHolder(@JvmField var imageWriter: ImageWriter?) {
    /**
     * Starts true when the holder is made.
     */
    @JvmField val active = AtomicBoolean(true)
}
