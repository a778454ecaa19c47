package app.ads.coroutine

import kotlin.jvm.internal.Ref
import streams.FlowSource

class CollectLambda(
    val source: FlowSource,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Each invocation gets a fresh flag, so every collection can emit START once.
        val started = Ref.BooleanRef()
        source.collect(OnceCollector(started, collector))
    }
}
