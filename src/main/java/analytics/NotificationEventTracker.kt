/*
 * Declares the push notification events to track. Opened and received events carry the
 * notification id and its campaign.
 */
package analytics

/**
 * Tracks push notification events: a notification received, opened, or an app open it influenced.
 */
interface NotificationEventTracker {
    fun trackInfluenceOpenEvent()

    fun trackOpenedEvent(notificationId: String, campaign: String)

    fun trackReceivedEvent(notificationId: String, campaign: String)
}
