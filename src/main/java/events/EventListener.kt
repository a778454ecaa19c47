/*
 * A single callback; EventRunnable casts to this type to deliver each posted event.
 */
package events

import media.MediaEvent

/** Hears the media events a tag-29 TaggedHolder posts to its handler. */
interface EventListener {
    fun onEvent(event: MediaEvent)
}
