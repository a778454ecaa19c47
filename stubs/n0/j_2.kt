// Stand-in for CameraX's futures helper in its obfuscated form: f hands on a future as it is, and
// e gives a future that already holds its value, a calls the callback with its result, or its failure, on the executor once it ends.
package n0

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

object j_2 {
    @JvmStatic
    fun <V> f(future: ListenableFuture<V>): ListenableFuture<V> = future

    @JvmStatic
    fun <V> e(value: V): ListenableFuture<V> = androidx.camera.core.impl.utils.futures.Futures.immediateFuture(value)

    @JvmStatic
    fun <V> a(future: ListenableFuture<V>, callback: h7.b_2, executor: Executor) {
        future.addListener({
            val value = try {
                future.get()
            } catch (e: ExecutionException) {
                callback.onFailure(e.cause ?: e)
                return@addListener
            } catch (e: Throwable) {
                callback.onFailure(e)
                return@addListener
            }
            callback.onSuccess(value)
        }, executor)
    }
}
