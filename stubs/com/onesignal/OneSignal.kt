// Stand-in for OneSignal's entry point (the OneSignal push SDK is not rebuilt here): it keeps the
// user's external id and the click listeners the app registers; no push service runs, so no
// notification or in-app message is shown and no listener is called.
package com.onesignal

import com.onesignal.inAppMessages.IInAppMessageClickListener
import com.onesignal.notifications.INotificationClickListener
import java.util.concurrent.CopyOnWriteArrayList

object OneSignal {
    @Volatile
    var externalId: String? = null
        private set

    /**
     * Here this only stores the id, while OneSignal's login also switches its current user to it.
     */
    fun login(externalId: String) {
        this.externalId = externalId
    }

    object Notifications {
        val clickListeners = CopyOnWriteArrayList<INotificationClickListener>()

        fun addClickListener(listener: INotificationClickListener) {
            clickListeners.add(listener)
        }
    }

    object InAppMessages {
        val clickListeners = CopyOnWriteArrayList<IInAppMessageClickListener>()

        fun addClickListener(listener: IInAppMessageClickListener) {
            clickListeners.add(listener)
        }
    }
}
