// Stand-in for kotlinx.coroutines' channel flow in its obfuscated form: its context a, buffer
// capacity b and overflow rule c.
package up

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

open class e_2(@JvmField val a: CoroutineContext, @JvmField val b: Int, @JvmField val c: BufferOverflow)
