/*
 * Keeps two parallel arrays of length n, and index is the next free slot in both. n must cover
 * every element stored, since a store past the end throws.
 */
package vp

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * The state of a coroutine context's thread-context elements while they are updated one by one:
 * the value each element replaced goes into [values], the element into [elements], both at [index].
 */
class ThreadContextState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField
    val values: Array<Any?> = arrayOfNulls(n)

    @JvmField
    val elements: Array<ThreadContextElement<Any?>?> = arrayOfNulls(n)

    @JvmField
    var index: Int = 0
}
