// Stand-in for kotlinx.coroutines' cancellable continuation implementation as
// androidx.room.LaunchTask reads it (the served one keeps its context in a private field): it hands
// on to the served CancellableContinuation.
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;

public final class PendingContinuation {
    public final CancellableContinuation<Object> delegate;
    public final CoroutineContext context;

    public PendingContinuation(CancellableContinuation<Object> delegate) {
        this.delegate = delegate;
        this.context = delegate.getContext();
    }

    public boolean cancel(Throwable cause) {
        return delegate.cancel(cause);
    }
}
