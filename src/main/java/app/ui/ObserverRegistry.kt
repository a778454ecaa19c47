/*
 * Each removal goes through removeObserver, which runs changeCallback afterwards.
 */
package app.ui

import java.util.concurrent.CopyOnWriteArrayList

/** An entry that a [ObserverRegistry] holds while its owner is in the entry's state. */
interface LifecycleObserverEntry

/**
 * Holds the entries that [LifecycleStateObserver] adds and removes as a lifecycle moves, and runs
 * [changeCallback] after each change.
 */
class ObserverRegistry(val changeCallback: Runnable) {
    /**
     * Copy-on-write, so a loop over the entries during a removal reads a stable snapshot without
     * throwing.
     */
    val observers: MutableList<LifecycleObserverEntry> = CopyOnWriteArrayList()

    fun removeObserver(observer: LifecycleObserverEntry) {
        observers.remove(observer)
        // Runs even when the entry was absent, so a repeated removal still fires the callback.
        changeCallback.run()
    }
}
