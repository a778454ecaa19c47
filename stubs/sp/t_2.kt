// Stand-in for kotlinx.coroutines' SendChannel in its obfuscated form: f sends to the real channel a
// with the continuation passed by hand.
package sp

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.SendChannel

class t_2(@JvmField val a: SendChannel<Any?>) {
    @Suppress("UNCHECKED_CAST")
    fun f(element: Any?, continuation: Continuation<*>): Any? =
        (suspend { a.send(element) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
