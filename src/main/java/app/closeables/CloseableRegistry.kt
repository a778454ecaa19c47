/*
 * Tracks AutoCloseable resources in insertion order and, once the closed flag is set, closes newly
 * added ones at once instead of storing them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.closeables

import androidx.lifecycle.viewmodel.internal.SynchronizedObject
import app.utils.closeResource
import java.util.LinkedHashMap
import java.util.LinkedHashSet

class CloseableRegistry {
    @Volatile @JvmField var closed = false
    @JvmField val lock: Any = SynchronizedObject()
    @JvmField val keyedCloseables = LinkedHashMap<String, Any>()
    @JvmField val closeables = LinkedHashSet<AutoCloseable>()

    /**
     * The closed check runs outside the lock, and adding a duplicate leaves the set unchanged.
     */
    fun addCloseable(closeable: AutoCloseable) {
        if (closed) {
            closeQuietly(closeable)
        } else {
            synchronized(lock) { closeables.add(closeable) }
        }
    }

    companion object {
        @JvmStatic
        fun closeQuietly(closeable: AutoCloseable?) {
            try {
                closeable?.let { closeResource(it) }
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }
}
