/*
 * Returning this from fillInStackTrace skips capturing the stack, which keeps each throw cheap.
 */
package flowcontrol

import java.util.concurrent.CancellationException

/** Ends the collection of a flow early; [owner] is the collector that ended it. */
class FlowAbortException(val owner: Any?) : CancellationException("Flow was aborted, no more elements needed") {
    override fun fillInStackTrace(): Throwable = this
}
