// Stand-in for kotlinx.coroutines' default scheduler holder in its obfuscated form: c is the real
// Dispatchers.IO.
package xp

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object d_2 {
    @JvmField
    val c: CoroutineDispatcher = Dispatchers.IO
}
