// Stand-in for kotlinx.coroutines' builders (withContext, launch) in their obfuscated form: the
// merged classes call them with the continuation passed by hand; each hands on to the real builder.
package qp

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * j ignores mask: a non-null context is kept and start is always default, while kotlinx's launch
 * lets mask bit 1 drop context.
 */
@Suppress("UNCHECKED_CAST")
object h0_2 {
    /** withContext(context, block), resuming [continuation]; block is a suspend CoroutineScope lambda. */
    @JvmStatic
    fun p(context: CoroutineContext, block: Any, continuation: Continuation<*>): Any? =
        (suspend { withContext(context, block as suspend CoroutineScope.() -> Any?) })
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

    /** withContext for callers that are suspend functions themselves. */
    @JvmName("withContextSuspend")
    suspend fun <T> p(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)

    /** launch(context, block) in [scope]; the mask 3 means both context and start are defaults. */
    @JvmStatic
    fun j(scope: CoroutineScope, context: CoroutineContext?, block: Any, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block as suspend CoroutineScope.() -> Unit)
}
