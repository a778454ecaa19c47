// Stand-in for DataStore's internal file listener (obfuscated): sends Unit to the producer when the
// observed event names the watched file.
package b3

import java.io.File
import kotlinx.coroutines.channels.trySendBlocking

class c1_2(@JvmField val a: File, @JvmField val b: kotlinx.coroutines.channels.ProducerScope<Any?>, @JvmField val c: Int) : (String?) -> Unit {
    override fun invoke(fileName: String?) {
        if (fileName == a.name) b.trySendBlocking(Unit)
    }
}
