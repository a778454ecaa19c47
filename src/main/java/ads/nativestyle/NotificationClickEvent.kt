/*
 * Carries an opened notification's id and its optional JSON data to click listeners.
 */
package ads.nativestyle

import org.json.JSONObject

/**
 * A push notification the user opened, with the data it carried.
 */
class NotificationClickEvent(val notification: Notification) {
    class Notification(val notificationId: String, val additionalData: JSONObject?)
}
