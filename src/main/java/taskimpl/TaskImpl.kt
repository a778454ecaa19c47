/*
 * Exposes its lock and listener list directly and has no methods of its own.
 */
package taskimpl

import listener.TaskListener
import task.Task

/** A task that keeps its completion listeners under its own lock. */
class TaskImpl : Task {
    val lock = Any()
    val listeners = ArrayList<TaskListener>()
}
