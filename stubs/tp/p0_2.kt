// Stand-in for kotlinx.coroutines' flow helpers in their obfuscated form: i hands every element of the
// producer's channel to the collector; a, k and f serve app.callbacks2.NativeAdLoadCoroutine's sharing bodies.
package tp

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object p0_2 {
    /** The marker of a shared flow that has no initial value. */
    @JvmField
    val a: Any = Any()

    /** Waits for the first value of [flow] that passes [predicate]; a stand-in flow has none to wait for. */
    @JvmStatic
    suspend fun k(flow: Any?, predicate: Any?): Any? = null

    /** [flow] with a buffer of [capacity]; a flow that is no [h_2] stands as one that emits nothing. */
    @JvmStatic
    fun f(flow: Any?, capacity: Int): h_2 = flow as? h_2 ?: object : h_2 {}

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun i(collector: i_2, producer: sp.q_2, consume: Boolean, continuation: Continuation<*>): Any? =
        (suspend {
            try {
                for (element in producer.channel) {
                    suspendCoroutineUninterceptedOrReturn<Any?> { c -> collector.emit(element, c) }
                }
            } finally {
                // Cancels with no cause even after a failed emit, whereas kotlinx.coroutines'
                // emitAll passes that failure to the channel it cancels.
                if (consume) producer.channel.cancel()
            }
        }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
