// Stand-in for kotlinx.coroutines' FlowCollector in its obfuscated form, as the merged classes call
// it: emit with the continuation passed by hand.
package tp

import kotlin.coroutines.Continuation

interface i_2 {
    fun emit(value: Any?, continuation: Continuation<*>): Any?
}
