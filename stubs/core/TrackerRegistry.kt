// Stand-in for a surface update registry of CameraX (no registry serves it in this form) as
// com.google.firebase.messaging.f_2 kind 20 uses it: its listeners and subscribers.
package core

import recording.Subscriber

interface TrackerRegistry {
    /** The listeners that are told of surface updates. */
    class Config {
        val listeners = ArrayList<Any?>()
    }

    val config: Config
    val subscribers: MutableSet<Subscriber>
}

class TrackerRegistryImpl : TrackerRegistry {
    override val config = TrackerRegistry.Config()
    override val subscribers: MutableSet<Subscriber> = HashSet()
}
