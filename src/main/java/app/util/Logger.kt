package app.util

/** Checks on values. */
object Logger {
    /** The value, which must not be null. */
    @JvmStatic
    fun <T> verify(value: T?): T = requireNotNull(value)
}
