// Stand-in for CameraX's immediate failed future in its merged form (no registry serves it): kind 1,
// a future that has already failed with the cause, as com.google.firebase.messaging.f_2 kind 19 makes it.
package futures

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class FailedFuture(val cause: Throwable, val kind: Int) : ListenableFuture<Any?> {
    override fun addListener(listener: Runnable, executor: Executor) {
        // A RuntimeException from the executor escapes here; CameraX's immediate future catches
        // and logs it.
        executor.execute(listener)
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean = false

    override fun isCancelled(): Boolean = false

    override fun isDone(): Boolean = true

    override fun get(): Any? = throw ExecutionException(cause)

    override fun get(timeout: Long, unit: TimeUnit): Any? = throw ExecutionException(cause)

    override fun toString(): String = super.toString() + "[status=FAILURE, cause=[" + cause + "]]"
}
