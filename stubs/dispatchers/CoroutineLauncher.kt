// Stand-in for kotlinx.coroutines' Java-side executor conversion as
// app.support.ExecutorFactory calls it; it hands on to the served asCoroutineDispatcher.
package dispatchers

import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

object CoroutineLauncher {
    @JvmStatic
    fun fromExecutor(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()
}
