/*
 * Bridges AndroidX lifecycles into Glide's request manager machinery. LifecycleBridge observes its
 * lifecycle from construction and relays start, stop and destroy to the Glide listeners it holds,
 * unregistering itself on destroy. RemoveOnDestroyListener is one such listener: it drops the
 * holder map's entry for its lifecycle.
 */
package manager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ads.listener.TaggedHolder
import com.bumptech.glide.manager.LifecycleListener
import com.bumptech.glide.manager.RequestManagerRetriever
import com.bumptech.glide.RequestManager

/** Glide's factory of request managers, as a tag-27 TaggedHolder keeps it. */
typealias RequestManagerFactory = RequestManagerRetriever.RequestManagerFactory

/** A request manager tree with no descendants. */
class EmptyTreeNode : com.bumptech.glide.manager.RequestManagerTreeNode {
    override fun getDescendants(): Set<RequestManager> = emptySet()
}

/** Hands an AndroidX lifecycle's start, stop and destroy on to Glide's lifecycle listeners. */
class LifecycleBridge(private val lifecycle: Lifecycle) : com.bumptech.glide.manager.Lifecycle,
    DefaultLifecycleObserver {
    /**
     * Keeps insertion order, so listeners hear events in the order they were added; adding one
     * twice keeps a single entry.
     */
    private val listeners = LinkedHashSet<LifecycleListener>()

    init {
        lifecycle.addObserver(this)
    }

    override fun addListener(listener: LifecycleListener) {
        listeners.add(listener)
        // A late listener catches up at once: a destroyed lifecycle sends onDestroy, a started or
        // resumed one sends onStart, and anything earlier sends onStop.
        when {
            lifecycle.currentState == Lifecycle.State.DESTROYED -> listener.onDestroy()
            lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) -> listener.onStart()
            else -> listener.onStop()
        }
    }

    override fun removeListener(listener: LifecycleListener) {
        listeners.remove(listener)
    }

    /**
     * Iterates over a copy, so a listener may remove itself from the set while it is being
     * notified.
     */
    override fun onStart(owner: LifecycleOwner) = listeners.toList().forEach { it.onStart() }

    override fun onStop(owner: LifecycleOwner) = listeners.toList().forEach { it.onStop() }

    override fun onDestroy(owner: LifecycleOwner) {
        listeners.toList().forEach { it.onDestroy() }
        lifecycle.removeObserver(this)
    }
}

/** Drops the lifecycle's request manager from the holder's map once the lifecycle is destroyed. */
class RemoveOnDestroyListener(private val holder: TaggedHolder, private val lifecycle: Lifecycle) :
    LifecycleListener {
    override fun onStart() {}

    override fun onStop() {}

    override fun onDestroy() {
        (holder.first as HashMap<*, *>).remove(lifecycle)
    }
}
