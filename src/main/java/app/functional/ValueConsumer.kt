/*
 * A single-method callback that receives one value, which may be null.
 */
package app.functional

/** Takes a value. */
fun interface ValueConsumer {
    fun accept(value: Any?)
}
