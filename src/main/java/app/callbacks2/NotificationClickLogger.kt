/*
 * Logs the ID field from a clicked notification's additional data under the ONE_SIGNAL_TAG tag.
 */
package app.callbacks2

import com.onesignal.notifications.INotificationClickEvent as NotificationClickEvent
import com.onesignal.notifications.INotificationClickListener as NotificationClickListener
import android.util.Log

/**
 * Bildirim tıklamalarını loglayan dinleyici.
 */
class NotificationClickLogger : NotificationClickListener {
    // Tıklanan bildirimin kimliğini Logcat’e gönderir.
    override fun onClick(event: NotificationClickEvent) {
        val data = event.notification.additionalData
        // Missing data yields null and a missing key yields an empty string; both are logged as
        // they are.
        val notificationId = data?.optString("ID", "")
        Log.i(
            "ONE_SIGNAL_TAG", "onClick: Notification ${notificationId}",
        )
    }
}
