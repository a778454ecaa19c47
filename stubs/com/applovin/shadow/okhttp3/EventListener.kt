// Stand-in for the OkHttp copy shaded into the AppLovin SDK (no registry serves it): a call's
// event listener and the factory that hands one to each call.
package com.applovin.shadow.okhttp3

open class EventListener {
    fun interface Factory {
        fun create(p0: Call): EventListener
    }
}
