/*
 * A single-method interface, so a Kotlin lambda can stand in for it.
 */
package listener

import task.Task

/** Told when a task it was added to completes. */
fun interface TaskListener {
    fun onComplete(task: Task)
}
