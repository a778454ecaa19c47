// Stand-in for kotlinx.coroutines' producer coroutine in its obfuscated form: d sends to the channel,
// b0 starts the producing block in the given context.
package sp

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class q_2(private val context: CoroutineContext, @JvmField val channel: Channel<Any?>) {
    @JvmField
    val d = t_2(channel)

    /** Starts [block] with [receiver], and closes the channel when it ends. */
    @Suppress("UNCHECKED_CAST")
    fun b0(start: CoroutineStart, receiver: Any?, block: Any) {
        CoroutineScope(context).launch(start = start) {
            try {
                (block as suspend (Any?) -> Any?).invoke(receiver)
            } finally {
                // Closes without a cause; kotlinx's producer closes with its cause when cancelled.
                channel.close()
            }
        }
    }
}
