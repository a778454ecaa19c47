// Stand-in for CameraX video's encoder in its obfuscated form, as app.callback2.DispatchAdapter
// uses it: r is its clock, i the executor its callbacks run on, b reports an error.
package k1

import android.os.SystemClock
import android.util.Log
import java.util.concurrent.Executor

class z_2(@JvmField val i: Executor) {
    @JvmField
    val r = Clock()

    class Clock {
        fun m(): Long = SystemClock.uptimeMillis() * 1000L
    }

    /**
     * Only logs; CameraX's encoder also notifies its callback.
     */
    fun b(code: Int, message: String, cause: Throwable?) {
        Log.e("Encoder", "$code: $message", cause)
    }
}
