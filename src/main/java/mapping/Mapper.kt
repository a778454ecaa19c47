/*
 * Takes and returns untyped, nullable values, so implementations and callers do any casting.
 */
package mapping

/** Maps one value to another. */
interface Mapper {
    fun apply(payload: Any?): Any?
}
