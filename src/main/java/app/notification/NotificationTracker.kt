/*
 * Implements NotificationEventTracker with empty bodies, so every received, opened and
 * influence-open event call returns immediately without recording anything.
 */
package app.notification

import analytics.NotificationEventTracker

/** Tracker that ignores all notification events. */
class NotificationTracker : NotificationEventTracker {
    override fun trackInfluenceOpenEvent() {
    }

    override fun trackOpenedEvent(
        notificationId: String,
        campaign: String
    ) {
    }

    override fun trackReceivedEvent(notificationId: String, campaign: String) {
    }

}
