// Stand-in for kotlinx.coroutines' CoroutineScope in its obfuscated form: the real type, and N() for
// its coroutineContext.
package qp

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

typealias d0_2 = CoroutineScope

fun CoroutineScope.N(): CoroutineContext = coroutineContext
