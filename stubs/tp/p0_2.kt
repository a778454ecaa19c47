// Stand-in for kotlinx.coroutines' flow helpers in their obfuscated form: i hands every element of the
// producer's channel to the collector.
package tp

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object p0_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun i(collector: i_2, producer: sp.q_2, consume: Boolean, continuation: Continuation<*>): Any? =
        (suspend {
            try {
                for (element in producer.channel) {
                    suspendCoroutineUninterceptedOrReturn<Any?> { c -> collector.emit(element, c) }
                }
            } finally {
                if (consume) producer.channel.cancel()
            }
        }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
