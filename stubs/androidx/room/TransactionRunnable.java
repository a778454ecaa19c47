// Stand-in for Room's internal transaction starter (the block its suspending transactions run on
// the transaction executor) as androidx.room.LaunchTask hands it to runBlocking: it runs the block
// in a transaction through the served withTransaction and resumes the waiting caller with the
// result, or with the failure.
package androidx.room;

import coroutines.PendingContinuation;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TransactionRunnable implements Function2<CoroutineScope, Continuation<? super Object>, Object> {
    private final RoomDatabase database;
    private final PendingContinuation continuation;
    private final TransactionBlock block;

    public TransactionRunnable(RoomDatabase database, PendingContinuation continuation, TransactionBlock block,
            Continuation<?> completion) {
        this.database = database;
        this.continuation = continuation;
        this.block = block;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Object> completion) {
        Continuation<Object> afterTransaction = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return completion.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                continuation.delegate.resumeWith(result);
                completion.resumeWith(Unit.INSTANCE);
            }
        };
        Object result = RoomDatabaseKt.withTransaction(database, c -> block.run(scope, c), afterTransaction);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        continuation.delegate.resumeWith(result);
        return Unit.INSTANCE;
    }
}
