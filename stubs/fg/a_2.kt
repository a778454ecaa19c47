// Stand-in for an obfuscated internal part of a library that app.ads.bridge.MultiTaskDispatcher calls (no registry serves it in this form):
// a resolver that passes on [future]'s result, or fails with a timeout after [timeoutMillis].
package fg

import androidx.camera.core.impl.utils.futures.Futures
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ScheduledExecutorService

class a_2(
    private val future: ListenableFuture<Any?>?,
    private val executor: ScheduledExecutorService,
    private val timeoutMillis: Long,
    kind: Int,
) : CallbackToFutureAdapter.Resolver<Any?> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        Futures.propagate(Futures.makeTimeoutFuture(timeoutMillis, executor, future!!), completer)
        return "TimeoutFuture[$future]"
    }
}
