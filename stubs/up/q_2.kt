// Stand-in for kotlinx.coroutines' internal safe collector (obfuscated): it hands each value to the
// wrapped collector; releaseIntercepted has nothing to release here.
package up

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

class q_2(@JvmField val collector: FlowCollector<Any?>, @JvmField val collectContext: CoroutineContext) : FlowCollector<Any?> {
    /**
     * Skips SafeCollector's context check, which in kotlinx.coroutines throws
     * IllegalStateException when a value is emitted from another coroutine context.
     */
    override suspend fun emit(value: Any?) = collector.emit(value)

    fun releaseIntercepted() {}
}
