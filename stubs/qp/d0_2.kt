// Stand-in for kotlinx.coroutines' CoroutineScope.coroutineContext in its obfuscated form: N().
package qp

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

fun CoroutineScope.N(): CoroutineContext = coroutineContext
