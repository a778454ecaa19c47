/*
 * Keeps an observer entry in the registry's observers only while the lifecycle is at or past the
 * given state, and runs the registry's change callback each time the entry is added or removed.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleStateObserver(
    private val registry: ObserverRegistry,
    private val state: Lifecycle.State,
    private val observer: LifecycleObserverEntry,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val originalDispatcher = registry.changeCallback
        val observers = registry.observers

        val startEvent: Lifecycle.Event? = when (state) {
            Lifecycle.State.CREATED -> Lifecycle.Event.ON_CREATE
            Lifecycle.State.STARTED -> Lifecycle.Event.ON_START
            Lifecycle.State.RESUMED -> Lifecycle.Event.ON_RESUME
            else -> null
        }

        if (event == startEvent) {
            observers.add(observer)
            originalDispatcher.run()
            return
        }

        // ON_DESTROY is checked before the end event, so for CREATED the entry leaves through
        // registry.removeObserver; for states with no start event, ON_DESTROY is the only event
        // with any effect.
        if (event == Lifecycle.Event.ON_DESTROY) {
            registry.removeObserver(observer)
            return
        }

        val endEvent: Lifecycle.Event? = when (state) {
            Lifecycle.State.CREATED -> Lifecycle.Event.ON_DESTROY
            Lifecycle.State.STARTED -> Lifecycle.Event.ON_STOP
            Lifecycle.State.RESUMED -> Lifecycle.Event.ON_PAUSE
            else -> null
        }

        if (event == endEvent) {
            observers.remove(observer)
            originalDispatcher.run()
        }
    }
}
