/*
 * Thin forwarders to CameraX Futures and FutureChain; each passes its arguments through unchanged.
 */
package futures

import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.camera.core.impl.utils.futures.FutureChain
import androidx.camera.core.impl.utils.futures.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

/** Future helpers, through CameraX's Futures. */
object FutureUtils {
    /**
     * Once the future completes, the callback runs on executor with its value or its failure.
     */
    fun <V> addCallback(future: ListenableFuture<V>, callback: FutureCallback<in V>, executor: Executor) =
        Futures.addCallback(future, callback, executor)

    /**
     * function runs on executor with the input's value and returns the next future, whose result
     * becomes the returned one; a failed input skips function.
     */
    fun <I, O> transformAsync(
        future: ListenableFuture<I>,
        function: AsyncFunction<in I, out O>,
        executor: Executor
    ): ListenableFuture<O> = Futures.transformAsync(future, function, executor)

    fun <V> wrap(future: ListenableFuture<V>): FutureChain<V> = FutureChain.from(future)
}
