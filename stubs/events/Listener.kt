// Stand-in for a media player's listener set (its listeners of one instance's events), as dispatch.Dispatcher kinds 2 to 6 walk it; no app code builds those kinds.
package events

import java.util.concurrent.CopyOnWriteArrayList

/** Hands each event of [billingState]'s instance on to its listeners. */
class Listener(val billingState: ListenerState)

/** An instance and the listeners that hear its events. */
class ListenerState(private val instance: Any?) {
    /**
     * Nothing here adds to this list, so every walk of getListeners() finds no listener.
     */
    private val listeners = CopyOnWriteArrayList<InstanceListener>()

    fun getListeners(): List<InstanceListener> = listeners

    fun getInstance(): Any? = instance
}

/** Hears the events of one instance. */
interface InstanceListener {
    fun onPayload(instance: Any?, payload: EventPayload) = Unit
    fun onDetail(instance: Any?, detail: EventDetail) = Unit
    fun onText(instance: Any?, text: String) = Unit
    fun onValue(instance: Any?, value: EventValue) = Unit
    fun onCode(instance: Any?, code: EventCode) = Unit
}

class EventPayload(val data: Any?)
class EventDetail(val detail: Any?)
class EventValue(val value: Any?)
class EventCode(val code: Int)
