/*
 * A two-argument callback plus a holder for its arguments, so an event's parts can be stored and
 * dispatched later.
 */
package app.handlers

/** Hands an event's two parts on (EventRenderer kind 8). */
fun interface EventDispatcher {
    fun dispatch(first: Any?, second: Any?)
}

/** An event of two parts, dispatched later. */
class DispatchEvent(@JvmField val first: Any?, @JvmField val second: Any?)
