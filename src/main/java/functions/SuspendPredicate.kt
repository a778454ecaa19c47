/*
 * A suspending test, so it may wait before answering; the value may be null.
 */
package functions

/** Tests a value; collection goes on while it holds. */
fun interface SuspendPredicate {
    suspend fun test(value: Any?): Boolean
}
