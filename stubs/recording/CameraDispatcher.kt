// Stand-in for CameraX's VideoEncoderSession, whose fields the served library keeps private, as
// com.google.firebase.messaging.f_2 kind 19 and app.dispatch.CallbackHandler kind 19 use it.
// state holds the session state as its ordinal plus one (1 not initialized, 2 initializing,
// 3 pending release, 4 ready, 5 released).
package recording

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import surface.TaskItem
import java.util.concurrent.Executor

class CameraDispatcher(val encoderFactory: Any?, val sequentialExecutor: Executor, val executor: Executor) : d1.o0_2 {
    var state = 1
    var surfaceRequest: TaskItem? = null
    var readyFuture: ListenableFuture<*>? = null
    var releasedFuture: ListenableFuture<*>? = null
    var readyCompleter: CallbackToFutureAdapter.Completer<Any?>? = null
    var releasedCompleter: CallbackToFutureAdapter.Completer<Any?>? = null

    /** Ends the session at once: it is released and its futures complete. */
    override fun l() {
        state = 5
        readyCompleter?.setCancelled()
        releasedCompleter?.set(null)
    }

    override fun toString(): String = "VideoEncoderSession@" + Integer.toHexString(hashCode())
}
