/*
 * Holds plain state for a player. PlaybackPlayer keeps its current payload and surface, and both
 * its listener list and its analytics collector hand events, by id, to registered lambdas.
 * AnalyticsCollector stamps an EventTime with the elapsed realtime and the period, but its
 * sendEvent passes only the id and event on to listeners.
 */
package app.player

import android.os.SystemClock
import android.view.Surface
import app.media.Payload
import app.source.PeriodId
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The media player's parts that EventRenderer kinds 0, 1 and 6 reach: a player as one entry of the
 * list of those that draw on a surface, its event listeners and its analytics. No media SDK is in
 * the build; these hold the state and hand the events to whoever listens.
 */
class PlaybackEntry(@JvmField val player: PlaybackPlayer)

class PlaybackPlayer {
    @JvmField var videoPayload: Payload? = null
    @JvmField var videoSurface: Surface? = null
    @JvmField val listeners = PlaybackListeners()
    @JvmField val analyticsCollector = AnalyticsCollector()

    /**
     * Only stores the surface; nothing is released or redrawn here.
     */
    fun setVideoSurface(surface: Surface?) {
        videoSurface = surface
    }
}

/** Hands each event, with its id, to every listener. */
class PlaybackListeners {
    /**
     * The copy-on-write list lets listeners be added or removed while an event is being sent,
     * because each send walks a snapshot.
     */
    @JvmField val listeners = CopyOnWriteArrayList<(Int, Any?) -> Unit>()

    fun sendEvent(id: Int, event: Any?) {
        // Listeners run in order on the caller's thread, and one that throws stops the rest.
        for (listener in listeners) listener(id, event)
    }
}

/** The player's analytics: each event carries the time and the media period it happened in. */
class AnalyticsCollector {
    @JvmField val periodQueue = PeriodQueue()
    @JvmField val listeners = PlaybackListeners()

    /**
     * elapsedRealtime counts from boot and includes deep sleep, so times compare across sleep but
     * not across reboots.
     */
    fun createEventTime(period: PeriodId?): EventTime = EventTime(SystemClock.elapsedRealtime(), period)

    /**
     * eventTime is not passed on; listeners get only the id and the event.
     */
    fun sendEvent(eventTime: EventTime, id: Int, event: Any?) = listeners.sendEvent(id, event)
}

/** The media periods queued for playback; current is the one that plays. */
class PeriodQueue {
    @JvmField var current: Any? = null
}

/**
 * realtimeMs uses the elapsedRealtime timebase that createEventTime reads.
 */
class EventTime(@JvmField val realtimeMs: Long, @JvmField val period: PeriodId?)

/** The event of a new video payload. */
class PayloadEvent(@JvmField val payload: Payload?)

/** A monitor that the player's playback thread holds while it works. */
class PlaybackLock

/** Makes a new state from the old one. */
fun interface StateUpdater {
    /**
     * Takes and returns untyped state, so the caller casts the result.
     */
    fun apply(state: Any?): Any?
}
