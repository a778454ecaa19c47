// Stand-in for OneSignal's INotification: the extra data a notification carries.
package com.onesignal.notifications

import org.json.JSONObject

interface INotification {
    val additionalData: JSONObject?
}
