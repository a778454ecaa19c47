/*
 * DualMediaRenderer keeps one texture per input. DualSurfaceReleaseCallback runs once an input is
 * finished: it frees that input's texture and surface, clears the matching slot and lowers the
 * input count.
 */
package app.dualprocessing

import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Surface
import app.processing.MediaRenderer
import androidx.core.util.Consumer
import java.util.concurrent.Executor

/** A renderer of two camera inputs, the primary and the secondary, each on its own texture. */
class DualMediaRenderer(executor: Executor, handler: Handler?) : MediaRenderer(executor, handler) {
    @JvmField var primaryTexture: SurfaceTexture? = null
    @JvmField var secondaryTexture: SurfaceTexture? = null
}

/** Releases one of the two inputs' texture and surface, and counts it out. */
class DualSurfaceReleaseCallback(
    private val renderer: DualMediaRenderer,
    private val texture: SurfaceTexture,
    private val surface: Surface,
) : Consumer<Any?> {
    override fun accept(result: Any?) {
        // The frame listener is removed first so no frame callback arrives on a released texture.
        texture.setOnFrameAvailableListener(null)
        texture.release()
        surface.release()
        // Compared by identity, so only the slot holding this exact texture is cleared.
        if (renderer.primaryTexture === texture) renderer.primaryTexture = null
        if (renderer.secondaryTexture === texture) renderer.secondaryTexture = null
        renderer.inputCount--
    }
}
