// Stand-in for OneSignal's INotificationClickEvent: the notification that was clicked.
package com.onesignal.notifications

interface INotificationClickEvent {
    val notification: INotification
}
