/*
 * Declares a supplier of one untyped value, which may be null.
 */
package app.speed

/** Provides one value when asked. */
interface SpeedRepository {
    fun get(): Any?
}
