// Stand-in for kotlinx.coroutines' newCoroutineContext in its obfuscated form: hands on to the real one.
package qp

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.newCoroutineContext

object v_2 {
    @JvmStatic
    @OptIn(ExperimentalCoroutinesApi::class)
    fun b(scope: CoroutineScope, context: CoroutineContext): CoroutineContext = scope.newCoroutineContext(context)
}
