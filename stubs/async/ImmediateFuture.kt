// Stand-in for CameraX's immediate future, as app.dispatch3.TaggedDispatcher reads it: a future
// already completed with null.
package async

import com.google.common.util.concurrent.e0_2
import futures.Completer

object ImmediateFuture {
    @JvmField
    val DONE: e0_2 = Completer().apply { set(null) }
}
