/*
 * Holds two unrelated static helpers. One is a looper handler factory; the other is a non-null
 * check for values handed out by providers, which throws on null.
 */
package util

import android.os.Build
import android.os.Handler
import android.os.Looper

object Helpers {
    /** A handler whose messages are not held back by the looper's sync barriers where the OS allows. */
    @JvmStatic
    fun createAsyncHandler(looper: Looper): Handler =
        if (Build.VERSION.SDK_INT >= 28) Handler.createAsync(looper) else Handler(looper)

    /** Fails when a provider handed out nothing. */
    @JvmStatic
    fun <T> requireProvided(value: T?): T =
        value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}
