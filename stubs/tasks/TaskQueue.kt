// Stand-in for the tasks SDK's queue of pending task sources, emptied under its lock as each
// task completes (MultiHandler.onComplete).
package tasks

import com.google.android.gms.tasks.TaskCompletionSource

class TaskQueue {
    @JvmField val lock = Any()
    @JvmField val pendingSources = HashSet<TaskCompletionSource<*>>()
}
