/*
 * Binds one subscriber and one state at construction; run does nothing but forward that state, and
 * it may run more than once.
 */
package rollouts

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber

/**
 * Hands a new rollouts state to one subscriber, on the executor that runs it. kind 0 is the only
 * one the app builds.
 */
class SubscriberNotifier(
    private val subscriber: RolloutsStateSubscriber,
    private val state: RolloutsState,
    private val kind: Int
) : Runnable {
    override fun run() {
        subscriber.onRolloutsStateChanged(state)
    }
}
