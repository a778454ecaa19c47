// Stand-in for OneSignal's INotificationClickListener: hears a click on a notification.
package com.onesignal.notifications

interface INotificationClickListener {
    fun onClick(event: INotificationClickEvent)
}
