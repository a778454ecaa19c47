/*
 * A single-method interface, so a lambda can clear pooled objects.
 */
package pooling

/** Clears an object before it goes back to its pool. */
fun interface ResetAction {
    fun reset(instance: Any?)
}
