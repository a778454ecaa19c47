// Stand-in for Room's internal transaction starter (the block its suspending transactions run on
// the transaction executor) as androidx.room.LaunchTask hands it to runBlocking: it runs the block
// in a transaction through the served withTransaction and resumes the waiting caller with the result.
package androidx.room

import coroutines.PendingContinuation
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class TransactionRunnable(
    private val database: RoomDatabase,
    private val continuation: PendingContinuation,
    private val block: TransactionBlock,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val result = database.withTransaction { block.run(scope) }
        continuation.delegate.resumeWith(Result.success(result))
        return Unit
    }
}
