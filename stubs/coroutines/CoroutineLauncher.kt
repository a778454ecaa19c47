// Stand-in for kotlinx.coroutines' Java-side blocking launcher as androidx.room.LaunchTask calls it;
// it hands on to the served runBlocking.
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

object CoroutineLauncher {
    @JvmStatic
    fun runWithContext(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?): Any? =
        runBlocking(context, block)
}
