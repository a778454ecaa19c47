/*
 * Generic factory interface. Each call to get returns a T.
 */
package app.inject

/** Provides an instance each time it is asked. */
interface Provider<T> {
    fun get(): T
}
