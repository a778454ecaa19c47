/*
 * Wraps one media event as a Runnable for a handler; run casts the holder's second value to
 * EventListener and throws if it is anything else.
 */
package dispatch

import app.ads.listener.TaggedHolder
import events.EventListener
import media.MediaEvent

/** Hands a posted event on to the listener a TaggedHolder keeps in second (kind 0). */
class EventRunnable(private val kind: Int, private val holder: TaggedHolder, private val event: MediaEvent) : Runnable {
    override fun run() {
        (holder.second as EventListener).onEvent(event)
    }
}
