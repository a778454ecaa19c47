package text

/** Builds the texts of events and messages. */
object EventNames {
    /** [prefix] followed by the text of [value]. */
    @JvmStatic
    fun prefixed(value: Any?, prefix: String): String = prefix + value
}
