/*
 * Coordinates a writer filling a cache file with readers that block until their byte is written.
 * Both sides share lock, awaiting and awaitedOffset. Every end of the download goes through
 * reportError or reportComplete, which clear awaiting and notify all waiters before the listener
 * hears the outcome.
 */
package download

import java.io.File
import java.io.RandomAccessFile

/**
 * One ranged download into a cache file. The response callback writes the body from startOffset
 * on; a reader that needs bytes not yet written sets awaitedOffset and waits on lock. The outcome
 * goes to the listener.
 */
class ChunkDownloadTask(@JvmField val cacheFile: File, @JvmField val startOffset: Long) {
    interface Listener {
        fun onError(task: ChunkDownloadTask, code: Int, message: String?)

        fun onComplete(task: ChunkDownloadTask)
    }

    /** When the body began to arrive and how many chunks have been written. */
    class Tracker {
        @JvmField var startedAt = 0L
        @JvmField var writes = 0

        fun buz() {
            startedAt = System.currentTimeMillis()
        }

        fun wai() {
            writes++
        }
    }

    @JvmField var successful = false
    @JvmField var totalLength = -1L
    @JvmField val lock = Any()
    /**
     * Opened read-write at construction, which creates the file if it does not yet exist.
     */
    @JvmField val randomAccessFile = RandomAccessFile(cacheFile, "rw")
    @JvmField var awaiting = false
    @JvmField var awaitedOffset = -1L
    @JvmField val tracker = Tracker()
    @JvmField var listener: Listener? = null

    companion object {
        /** Reports the failure and wakes any reader, which then finds the download over. */
        @JvmStatic
        fun reportError(task: ChunkDownloadTask, code: Int, message: String?) {
            // Cleared before readers are woken, so a woken reader already sees the failure.
            task.successful = false
            wakeReaders(task)
            task.listener?.onError(task, code, message)
        }

        @JvmStatic
        fun reportComplete(task: ChunkDownloadTask) {
            wakeReaders(task)
            task.listener?.onComplete(task)
        }

        private fun wakeReaders(task: ChunkDownloadTask) {
            // notifyAll needs the monitor held or it throws IllegalMonitorStateException; awaiting
            // is reset under the same lock so a waiter reads it consistently.
            synchronized(task.lock) {
                task.awaiting = false
                (task.lock as java.lang.Object).notifyAll()
            }
        }
    }
}
