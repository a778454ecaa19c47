/*
 * A one-method contract whose zza must return a non-null object.
 */
package app.tasks

/** Builds the object a task needs. */
interface TaskSource {
    fun zza(): Any
}
