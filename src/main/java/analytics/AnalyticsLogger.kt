/*
 * Logs analytics events by name and catches any exception, so a failed log does not reach the
 * caller.
 */
package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs an event under the name given, unchanged, with an empty parameter bundle.
 */
fun Context.logEvent(eventName: String) {
    try {
        FirebaseAnalytics.getInstance(this).logEvent(eventName, Bundle())
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Screen and button events of the camera screens, logged under the name given.
 */
object AnalyticsLogger {
    fun logEvent(context: Context, eventName: String) = context.logEvent(eventName)

    /**
     * Screens are logged as plain events named after the screen, not as screen views.
     */
    fun logScreen(context: Context, screenName: String) = context.logEvent(screenName)
}
