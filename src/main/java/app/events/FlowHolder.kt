/*
 * Delivers the event to the entry's key, whatever value the entry holds.
 */
package app.events

import androidx.lifecycle.Observer

/**
 * Tells one listener of a change on the listener's own executor; kind 2: the entry's key is an
 * Observer and gets the event.
 */
class FlowHolder(val kind: Int, val entry: Map.Entry<Any?, Any?>, val event: FlowEvent) : Runnable {
    /**
     * The unchecked cast throws ClassCastException if the key is not an Observer.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        (entry.key as Observer<Any?>).onChanged(event)
    }
}
