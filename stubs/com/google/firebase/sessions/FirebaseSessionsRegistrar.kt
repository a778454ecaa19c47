// Stand-in for Firebase Sessions' registrar, whose two component factories
// app.callbacks.MultiListener kinds 19 and the rest hand the container to. No sessions are kept:
// each gives back no component.
package com.google.firebase.sessions

object FirebaseSessionsRegistrar {
    @JvmStatic
    fun a(container: w.l1_2): Any? = null

    @JvmStatic
    fun b(container: w.l1_2): Any? = null
}
