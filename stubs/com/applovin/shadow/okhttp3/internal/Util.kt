// Stand-in for the OkHttp copy shaded into the AppLovin SDK (no registry serves it): the body of
// its asFactory lambda, which hands every call the same listener.
package com.applovin.shadow.okhttp3.internal

import com.applovin.shadow.okhttp3.Call
import com.applovin.shadow.okhttp3.EventListener

object Util {
    @JvmStatic
    fun a(listener: EventListener, call: Call): EventListener = listener
}
