package app.ads.coroutine

import flowcontrol.FlowAbortException
import functions.SuspendPredicate

/**
 * Passes values on to [downstream] while [predicate] holds for them; the first value that fails
 * it ends the collection with a [FlowAbortException] that names this collector. Kind 0 is the
 * only kind its callers make.
 */
class FlowTransform(
    private val predicate: SuspendPredicate,
    private val downstream: FlowCollector<Any?>,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (!predicate.test(value)) throw FlowAbortException(this)
        downstream.emit(value)
    }
}
