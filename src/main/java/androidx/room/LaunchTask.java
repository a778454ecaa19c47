/*
 * Runnable that runs a transaction block for a suspended caller. run builds a TransactionRunnable
 * from the database, continuation and block, and executes it under the caller's coroutine context.
 * Any throwable is handed to the continuation instead of escaping the runnable.
 */
package androidx.room;

import coroutines.CoroutineLauncher;
import coroutines.PendingContinuation;

import kotlin.coroutines.ContinuationInterceptor;

public final class LaunchTask implements Runnable {
    public final PendingContinuation continuation;
    public final RoomDatabase database;
    public final TransactionBlock block;

    public LaunchTask(PendingContinuation continuation, RoomDatabase database, TransactionBlock block) {
        this.continuation = continuation;
        this.database = database;
        this.block = block;
    }

    @Override
    public final void run() {
        PendingContinuation continuation = this.continuation;
        try {
            // runs the transaction in the caller's context without its dispatcher
            CoroutineLauncher.runWithContext(continuation.context.minusKey(ContinuationInterceptor.Key), new TransactionRunnable(this.database, continuation, this.block, null));
        } catch (Throwable th) {
            // Passes any failure, including one raised inside the block, to the continuation's
            // cancel so the thread running this task does not see it.
            continuation.cancel(th);
        }
    }
}
