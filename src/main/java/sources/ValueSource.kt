/*
 * The result is nullable, and each get call asks the source again.
 */
package sources

/** A source that yields its value on each get. */
interface ValueSource {
    fun get(): Any?
}
