/*
 * Declares, on top of the pooled connection type, one entry taking a transaction type, a
 * two-argument block and a suspend lambda, and another taking a continuation and returning a
 * nullable Boolean.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package androidx.room

import androidx.room.PooledConnection as c0_2
import androidx.room.Transactor.SQLiteTransactionType as m1_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

interface n1_2 : c0_2 {
    fun a(scope: m1_2?, block: Function2<Any?, Any?, Any?>?, lambda: SuspendLambda?): Any?

    fun c(continuation: Continuation<*>?): Boolean?
}
