// Stand-in for kotlinx.coroutines' cancellable continuation, resumed on a dispatcher (resumeUndispatched), as dispatch.Dispatcher kind 28 calls it.
package continuations

import contexts.CoroutineContext2

/** A suspended caller that is resumed with a value on a given dispatcher. */
fun interface ResumeHandle {
    fun resumeOn(context: CoroutineContext2, value: Unit)
}
