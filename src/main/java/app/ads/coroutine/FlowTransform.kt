/*
 * A collector between an upstream flow and downstream. Kind 0 forwards values until the predicate
 * fails and then aborts. Kind 1 maps each value before forwarding it.
 */
package app.ads.coroutine

import flowcontrol.FlowAbortException
import functions.SuspendPredicate

/**
 * Kind 0 passes values on to [downstream] while [predicate] holds for them; the first value that
 * fails it ends the collection with a [FlowAbortException] that names this collector. Kind 1
 * passes on each value as [mapper], a suspend function of the value, turns it.
 */
class FlowTransform(
    private val predicate: SuspendPredicate?,
    private val downstream: FlowCollector<Any?>,
    val kind: Int,
    private val mapper: Function2<*, *, *>? = null,
) : FlowCollector<Any?> {
    /**
     * Builds the mapping form, kind 1 with no predicate.
     */
    constructor(downstream: FlowCollector<Any?>, mapper: Function2<*, *, *>) : this(null, downstream, 1, mapper)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (kind == 1) {
            // The mapper finishes before downstream sees its result, so the order of values is
            // kept.
            downstream.emit((mapper as suspend (Any?) -> Any?)(value))
            return
        }
        // Only kind 0 reaches here, and it is built with a predicate. With the predicate x < 3 and
        // values 1, 2, 3, 4, downstream gets 1 and 2, then 3 throws and 4 is never emitted.
        if (!predicate!!.test(value)) throw FlowAbortException(this)
        downstream.emit(value)
    }
}
