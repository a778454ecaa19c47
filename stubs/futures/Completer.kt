// Stand-in for the completer of concurrent-futures' CallbackToFutureAdapter, in the untyped form
// that app.dispatch3.TaggedDispatcher's camera kinds name: it keeps the first value it is set to,
// and is itself the future the resolver's caller gets.
package futures

import com.google.common.util.concurrent.e0_2

class Completer : e0_2 {
    var value: Any? = null
        private set
    var isDone = false
        private set

    /** Completes with [value]; false when already complete. */
    fun set(value: Any?): Boolean {
        // Values only: no setException or setCancelled, unlike CallbackToFutureAdapter.Completer.
        if (isDone) return false
        this.value = value
        isDone = true
        return true
    }
}
