// Stand-in for the measurement SDK's helpers of API 34 broadcasts (obfuscated form) that
// app.dispatch2.SpeedRepository calls: the options of a basic broadcast, and sending with them.
package j9

import android.app.BroadcastOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle

object w_2 {
    @JvmStatic
    fun n(options: BroadcastOptions): BroadcastOptions = options

    @JvmStatic
    fun v(context: Context, intent: Intent, options: Bundle) {
        context.sendBroadcast(intent, null, options)
    }
}
