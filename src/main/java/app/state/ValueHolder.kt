/*
 * Declares a consumer of one untyped value, which may be null.
 */
package app.state

/** Takes a value handed to it. */
interface ValueHolder {
    fun accept(value: Any?)
}
