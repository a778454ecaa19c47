// Stand-in for CameraX's timeout-future resolver, as app.dispatch3.TaggedDispatcher builds it:
// the completer gets the 3A result's value when it comes, or null once the timeout has passed.
package callbacks

import futures.Completer
import futures.DelegatingFuture
import futures.Resolver
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class TaggedCallback(
    private val future: DelegatingFuture,
    private val scheduler: ScheduledExecutorService,
    private val timeoutMillis: Long,
    private val kind: Int
) : Resolver {
    override fun attachCompleter(completer: Completer): Any? {
        // A failed input ends in null at the timeout here; CameraX passes the failure on.
        future.delegate.addListener({ completer.set(future.delegate.get()) }, Runnable::run)
        scheduler.schedule({ completer.set(null) }, timeoutMillis, TimeUnit.MILLISECONDS)
        return "TimeoutFuture[$timeoutMillis ms]"
    }
}
