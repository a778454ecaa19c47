// Stand-in for kotlinx.coroutines' CoroutineScope helpers in their obfuscated form: hands on to the
// real CoroutineScope(context) and isActive.
package qp

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

object e0_2 {
    @JvmStatic
    fun a(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun d(scope: CoroutineScope): Boolean = scope.isActive
}
