// Stand-in for a camera library internal (obfuscated, no registry serves it as a public class) that androidx.room.k1_2 kind 22 shuts down: an executor that hands its tasks to one service, with the lock that guards its shutdown.
package core

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

class SequentialExecutor(@JvmField val service: ExecutorService) : Executor {
    @JvmField
    val lock = Any()

    override fun execute(command: Runnable) = service.execute(command)
}
