// Stand-in for Room's withTransaction under its first-commit name: hands on to the real one, with the
// continuation passed by hand.
package transaction

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object TransactionHelper {
    /** Runs [function], a suspend block, as one transaction of [database]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun runTransaction(database: RoomDatabase, function: Function1<Any?, Any?>?, continuation: Continuation<Any?>?): Any? =
        (suspend { database.withTransaction { (function as suspend () -> Any?).invoke() } })
            .startCoroutineUninterceptedOrReturn(continuation!!)
}
