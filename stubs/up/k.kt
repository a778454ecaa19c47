// Stand-in for kotlinx.coroutines' transforming channel flow in its obfuscated form: e is the
// transform, called with the collector, the element and the continuation.
package up

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

@Suppress("UNCHECKED_CAST")
class k(transform: Any, @JvmField val flow: Any?, context: CoroutineContext, capacity: Int, overflow: BufferOverflow) :
    e_2(context, capacity, overflow) {
    @JvmField
    val e = transform as Function3<Any?, Any?, Any?, Any?>
}
