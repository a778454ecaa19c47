/*
 * Forwards a ListenableFuture's outcome to a CallbackToFutureAdapter completer after the future
 * finishes: a value, a cancellation or a failure.
 */
package app.futureutils

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

/** Hands a future's outcome on to a completer: its value, its failure or its cancellation. */
object FuturePropagation {
    @JvmStatic
    fun propagate(future: ListenableFuture<*>, completer: CallbackToFutureAdapter.Completer<Any?>?) {
        // Without a completer there is no one to tell, so no listener is added.
        if (completer == null) return
        // Runnable::run runs the listener right away if the future is already done, otherwise on
        // the thread that completes it.
        future.addListener({
            try {
                completer.set(future.get())
            } catch (e: CancellationException) {
                completer.setCancelled()
            } catch (e: ExecutionException) {
                // Passes on the underlying cause, or the wrapper itself when it has no cause.
                completer.setException(e.cause ?: e)
            } catch (e: Throwable) {
                completer.setException(e)
            }
        }, Runnable::run)
    }
}
