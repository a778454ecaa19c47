/*
 * Static entry points for Java callers that forward to two logging extensions: one formats the
 * event name first, and the other logs it unchanged.
 */
package app.analytics

import android.content.Context
import analytics.logEvent
import app.ads.core.logAnalyticsEvent

/**
 * Button events of the camera screens. logAnalyticsEvent formats the name into an event key first;
 * logEvent keeps it as given.
 */
object AnalyticsLogger {
    @JvmStatic
    fun logAnalyticsEvent(context: Context, eventName: String) = context.logAnalyticsEvent(eventName)

    @JvmStatic
    fun logEvent(context: Context, eventName: String) = context.logEvent(eventName)
}
