// Stand-in for kotlinx.coroutines' awaitClose in its obfuscated form: hands on to the real one.
package sp

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

object p_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(producer: ProducerScope<Any?>, block: () -> Unit, continuation: Continuation<*>): Any? =
        (suspend { producer.awaitClose(block) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
