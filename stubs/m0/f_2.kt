// Stand-in for kotlinx.coroutines' Channel factory in its obfuscated form: hands on to the real one.
package m0

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

object f_2 {
    @JvmStatic
    fun a(capacity: Int, mask: Int, overflow: BufferOverflow): Channel<Any?> = Channel(capacity, overflow)
}
