// Stand-in for Volley's response delivery executor in its obfuscated form, which
// app.dispatch2.SpeedRepository (kind 12) wraps around a handler: each task is posted to it.
package n8

import android.os.Handler
import java.util.concurrent.Executor

class f_2(@JvmField val handler: Handler, @JvmField val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
