/*
 * Each instance creates its own SettableResult at construction and pairs it with the worker it was
 * given.
 */
package app.workutils

import androidx.work.ListenableWorker
import app.futures.SettableResult

/** Asks a worker for its foreground info unless its own future was cancelled (EventRenderer kind 7). */
class ForegroundRunnable(@JvmField val worker: ListenableWorker) {
    @JvmField val future = SettableResult()
}
