/*
 * wrap forwards to convert, which copies the array into a new list, so later array writes don't
 * show.
 */
package arrays

/** Array conversions. */
object ArrayUtils {
    /** The holder's values as a list. */
    /** The holder's values, read through [convert]. */
    fun wrap(holder: ArrayHolder): List<Any?> = convert(holder)

    fun convert(holder: ArrayHolder): List<Any?> = holder.values.toList()
}
