// Stand-in for OneSignal's IInAppMessageClickResult: the action id and URL of the clicked element.
package com.onesignal.inAppMessages

interface IInAppMessageClickResult {
    val actionId: String?
    val url: String?
}
