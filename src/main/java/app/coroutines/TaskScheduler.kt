/*
 * Runs each submitted Callable on one shared background thread, in the order they were submitted,
 * and exposes the outcome as a ListenableFuture.
 */
package app.coroutines

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Runs tasks on one background thread, each giving its result as a future. */
object TaskScheduler {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun submit(task: Callable<*>): ListenableFuture<Any?> = CallbackToFutureAdapter.getFuture { completer ->
        executor.execute {
            try {
                completer.set(task.call())
            } catch (e: Throwable) {
                // Throwable, not just Exception, is caught, so errors also fail the future instead
                // of escaping onto the thread.
                completer.setException(e)
            }
        }
        "TaskScheduler.submit"
    }
}
