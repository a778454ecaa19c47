// Stand-in for an obfuscated internal part of a library that app.ads.bridge.MultiTaskDispatcher calls (no registry serves it in this form):
// a task that starts the screen flash; there is no screen flash here, so it completes at once.
package lj

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.atomic.AtomicReference

class a_2(
    private val controller: Any?,
    private val reference: AtomicReference<*>?,
    private val completer: CallbackToFutureAdapter.Completer<Any?>,
    private val kind: Int,
) : Runnable {
    override fun run() {
        completer.set(null)
    }
}
