/*
 * get takes no arguments and, by its declared type, never returns null.
 */
package inject

/** Provides an instance on each call. */
interface InstanceSource {
    fun get(): Any
}
