package continuations

import contexts.CoroutineContext2

/** A suspended caller that is resumed with a value on a given dispatcher. */
fun interface ResumeHandle {
    fun resumeOn(context: CoroutineContext2, value: Unit)
}
