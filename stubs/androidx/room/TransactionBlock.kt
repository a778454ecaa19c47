// Stand-in for the block type of Room's transaction starter as androidx.room.LaunchTask holds it:
// the caller's suspending block, run in the transaction's scope.
package androidx.room

import kotlinx.coroutines.CoroutineScope

fun interface TransactionBlock {
    suspend fun run(scope: CoroutineScope): Any?
}
