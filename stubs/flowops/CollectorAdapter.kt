// Stand-in for a coroutines library's inner collector that a merged flow operator hands its
// upstream; it passes each value on to the downstream collector. kind tells the operator.
package flowops

import kotlinx.coroutines.flow.FlowCollector

class CollectorAdapter(val downstream: FlowCollector<Any?>, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}
