/*
 * String helpers for Java callers. concat joins the parts in order through one StringBuilder.
 * ordinalOf returns -1 for anything that is not an enum, not only for null.
 */
package app.ads.bridge

/** String helpers that callers written in Java reach as static methods. */
object ToStringUtils {
    /** The given parts joined in order, a null part written as "null". */
    @JvmStatic
    fun concat(vararg parts: String?): String {
        val builder = StringBuilder()
        for (part in parts) {
            builder.append(part)
        }
        return builder.toString()
    }

    /** The position of a state in its enum; a null state gives -1. */
    @JvmStatic
    fun ordinalOf(state: Any?): Int = (state as? Enum<*>)?.ordinal ?: -1
}
