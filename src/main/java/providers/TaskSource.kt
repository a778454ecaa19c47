/*
 * The provided value is typed non-null, so callers need no null check.
 */
package providers

/** Provides the object a task needs. */
interface TaskSource {
    fun provide(): Any
}
