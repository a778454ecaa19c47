// Stand-in for kotlinx-coroutines-play-services' task await in its obfuscated form: hands on to the
// real Task.await().
package lg

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.tasks.await

object t1_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(task: Task<*>, cancellationTokenSource: CancellationTokenSource?, continuation: Continuation<*>): Any? =
        (suspend { if (cancellationTokenSource != null) task.await(cancellationTokenSource) else task.await() })
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
}
