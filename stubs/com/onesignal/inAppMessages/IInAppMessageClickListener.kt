// Stand-in for OneSignal's IInAppMessageClickListener: hears a click in an in-app message.
package com.onesignal.inAppMessages

interface IInAppMessageClickListener {
    fun onClick(event: IInAppMessageClickEvent)
}
