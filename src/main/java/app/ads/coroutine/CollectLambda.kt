/*
 * Wraps a flow as a suspend function that collects it through an OnceCollector with a fresh
 * started flag per invocation.
 */
package app.ads.coroutine

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollectLambda(
    val source: Flow<Any?>,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val started = Ref.BooleanRef()
        source.collect(OnceCollector(started, collector))
    }
}
