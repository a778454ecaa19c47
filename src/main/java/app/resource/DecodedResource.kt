/*
 * Declares a generic reader of one decoded value of type T.
 */
package app.resource

/** A decoded resource that holds one value. */
interface DecodedResource<T> {
    fun get(): T
}
