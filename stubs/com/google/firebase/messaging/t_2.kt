// Stand-in for a class of Firebase Cloud Messaging in its obfuscated form, which no registry serves:
// app.dispatch.CallbackHandler reads the view it holds (d).
package com.google.firebase.messaging

class t_2(@JvmField val d: Any?) {
    // The event store (b) and upload scheduler (c) that app.dispatch3.TaggedDispatcher reads.
    @JvmField
    var b: Any? = null

    @JvmField
    var c: Any? = null
}
