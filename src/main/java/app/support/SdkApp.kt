/*
 * Keeps the first context it is given, and later calls to initialize do nothing once it is set.
 */
package app.support

import android.content.Context

/** The app-wide start-up of the SDKs: keeps the application context once the splash starts them. */
object SdkApp {
    @Volatile
    var context: Context? = null
        private set

    @JvmStatic
    fun initialize(context: Context) {
        // Stores the application context when there is one, so no activity is held.
        if (this.context == null) this.context = context.applicationContext ?: context
    }
}
