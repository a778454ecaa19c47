/*
 * An AsyncFunction step in a future chain. It wraps the surface that arrives as input in a
 * NodeOutput with the edge, format and transform, and returns it as an already completed future.
 */
package app.media2

import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.core.impl.utils.futures.Futures
import com.google.common.util.concurrent.ListenableFuture
import transform.TransformSpec

/** Makes an output from the surface its edge's consumer provided. */
class SurfaceOutputFunction(
    val edge: NodeInput,
    val surface: DeferredSurface,
    val format: Int,
    val transform: TransformSpec?,
    val extra: Any?
) : AsyncFunction<Any?, Any?> {
    override fun apply(input: Any?): ListenableFuture<Any?> =
        Futures.immediateFuture(NodeOutput(input, edge, format, transform))
}
