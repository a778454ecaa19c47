// Stand-in for CameraX's FutureChain, as app.dispatch3.TaggedDispatcher reads it: the listenable
// future it wraps.
package futures

import androidx.concurrent.futures.ResolvableFuture

class DelegatingFuture {
    @JvmField
    val delegate: ResolvableFuture<Any?> = ResolvableFuture.create()
}
