package arrays

/** Array conversions. */
object ArrayUtils {
    /** The holder's values as a list. */
    fun convert(holder: ArrayHolder): List<Any?> = holder.values.toList()
}
