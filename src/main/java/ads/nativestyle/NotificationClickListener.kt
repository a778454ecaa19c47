/*
 * Declares a single-method listener, so a lambda can serve as one.
 */
package ads.nativestyle

/**
 * Hears the user open a push notification.
 */
fun interface NotificationClickListener {
    fun onClick(event: NotificationClickEvent)
}
