// Stand-in for CameraX video's encoder input buffer in its obfuscated form, as
// app.callback2.DispatchAdapter uses it: b sets its time, f marks it submitted or canceled, h
// marks it handed out, c starts it, and d is the future that ends with it.
package k1

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.atomic.AtomicBoolean

class q_2(@JvmField val d: ListenableFuture<Void?>) {
    @JvmField
    val f = AtomicBoolean(false)
    @JvmField
    var h = false
    var presentationTimeUs = 0L
        private set
    var started = false
        private set

    fun b(timeUs: Long) {
        presentationTimeUs = timeUs
    }

    fun c() {
        started = true
    }
}
