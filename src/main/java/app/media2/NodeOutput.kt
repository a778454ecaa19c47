/*
 * Wraps the surface an output edge draws on. createSurface records the executor and close callback
 * as a pair and returns the surface cast to Surface.
 */
package app.media2

import android.view.Surface
import androidx.core.util.Consumer
import futures.Completer
import java.util.concurrent.Executor
import transform.TransformSpec

/** The surface an output edge draws on, with its format and transform. */
class NodeOutput(val surface: Any?, val edge: NodeInput, val format: Int, val transform: TransformSpec?) {
    /** Completes once the output is closed. */
    var closeCompleter: Completer? = null

    /** Told, on its executor, when the output closes. */
    var closeListener: Pair<Executor, Consumer<Any?>>? = null

    /** The surface a renderer draws the output on; onClose runs on executor once the output closes. */
    fun createSurface(executor: Executor, onClose: Consumer<Any?>): Surface? {
        // Each call replaces the earlier close listener.
        closeListener = executor to onClose
        // The cast is nullable, so a null surface gives null; an object that is not a Surface
        // throws ClassCastException.
        return surface as Surface?
    }
}
