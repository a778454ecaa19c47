// Stand-in for kotlinx.coroutines' CompletableDeferred in its obfuscated form: hands on to the real
// one; k awaits it with the continuation passed by hand.
package qp

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred

class q_2 : t1_2 {
    @JvmField
    val deferred = CompletableDeferred<Any?>()

    @Suppress("UNCHECKED_CAST")
    fun k(continuation: Continuation<*>): Any? =
        (suspend { deferred.await() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

    override fun J(state: Any?): Any? =
        if (state is t_2) deferred.completeExceptionally(state.a) else deferred.complete(state)
}
