/*
 * Stores a result at most once. set, setFuture and cancel all go through the synchronized
 * complete, so only the first call wins and the rest return false.
 */
package app.futures

import com.google.common.util.concurrent.ListenableFuture

/**
 * A result that is set once: to a value, to another future that stands for it, or to a cancelled
 * state (EventRenderer kinds 7 and 27). Later calls change nothing.
 */
class SettableResult {
    @Volatile @JvmField var value: Any? = null
    /**
     * Read and written only under the monitor taken by complete. The stored outcome is published
     * through the volatile value, so readers can see it without the lock.
     */
    private var completed = false

    fun set(result: Any?): Boolean = complete(result)

    fun setFuture(future: ListenableFuture<*>): Boolean = complete(future)

    fun cancel(mayInterruptIfRunning: Boolean): Boolean = complete(CancelledState(mayInterruptIfRunning))

    @Synchronized
    private fun complete(result: Any?): Boolean {
        // Example: set(1) and then cancel(true) returns false and value stays 1.
        if (completed) return false
        completed = true
        value = result
        return true
    }
}

/** The value of a result that was cancelled. */
class CancelledState(@JvmField val interrupted: Boolean)
