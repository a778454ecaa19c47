/*
 * Holds a ResolvableFuture that the consumer later resolves with a surface. surfaceFuture returns
 * it typed as a ListenableFuture.
 */
package app.media2

import androidx.concurrent.futures.ResolvableFuture
import com.google.common.util.concurrent.ListenableFuture

/** A surface that its consumer provides later. */
class DeferredSurface {
    val future: ResolvableFuture<Any?> = ResolvableFuture.create()

    fun surfaceFuture(): ListenableFuture<Any?> = future
}
