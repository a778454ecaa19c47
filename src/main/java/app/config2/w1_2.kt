/*
 * Declares a single logging method that takes a level, a message, its arguments and two flags.
 */
package app.config2

/** Logs a message with its arguments at a level; app.callback2.DispatchAdapter picks the logger. */
interface w1_2 {
    fun f(level: Int, message: String, list: List<Any?>, isPrimary: Boolean, isSecondary: Boolean)
}
