// Stand-in for CameraX's executor helper in its obfuscated form: d is the context's main executor.
package h2

import android.content.Context
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor

object b_2 {
    @JvmStatic
    fun d(context: Context): Executor = ContextCompat.getMainExecutor(context)
}
