// Stand-in for kotlinx.coroutines' delay in its obfuscated form: hands on to the real delay.
package qp

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.delay

object n0_2 {
    /** delay([timeMillis]), resuming [continuation]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(timeMillis: Long, continuation: Continuation<*>): Any? =
        (suspend { delay(timeMillis) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    @JvmName("delaySuspend")
    suspend fun a(timeMillis: Long) = delay(timeMillis)
}
