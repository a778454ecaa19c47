// Stand-in for a camera library internal (obfuscated, no registry serves it as a public class) that androidx.room.k1_2 kind 24 submits to: the runner of queued tasks.
package support

interface TaskRunner {
    fun submit(item: TaskItem?)
}
