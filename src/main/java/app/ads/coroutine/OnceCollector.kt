/*
 * Several collectors may share one BooleanRef. Non-positive counts are dropped before the flag is
 * read, and once the flag is set every later value is dropped.
 */
package app.ads.coroutine

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

// Emits START downstream once, the first time a positive count arrives.
class OnceCollector(
    val upstreamOnce: Ref.BooleanRef,
    val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Every value must be a Number, or this cast throws ClassCastException.
        emitStart((value as Number).toInt())
    }

    suspend fun emitStart(count: Int) {
        if (count <= 0) {
            return
        }
        if (upstreamOnce.element) {
            return
        }
        upstreamOnce.element = true
        downstream.emit(SharingCommand.START)
    }
}
