/*
 * Forwards analytics logging, the network check for ads and error logging to the top-level helpers
 * as object calls.
 */
package app.ads.core

import android.content.Context
import app.callbacks2.ExitDialogFragment

/** The helpers of AppHelpers.kt under the names the exit dialog calls them by. */
object AppHelpers {
    fun logEvent(context: Context, eventName: String) = context.logAnalyticsEvent(eventName)

    fun isAdAllowed(fragment: ExitDialogFragment): Boolean = fragment.isViewNetworkAvailable()

    fun logError(message: String?) = logMessage(message)
}
