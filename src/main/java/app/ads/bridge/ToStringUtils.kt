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
}
