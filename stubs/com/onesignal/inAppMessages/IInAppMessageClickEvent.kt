// Stand-in for OneSignal's IInAppMessageClickEvent: the result of a click in an in-app message.
package com.onesignal.inAppMessages

interface IInAppMessageClickEvent {
    val result: IInAppMessageClickResult
}
