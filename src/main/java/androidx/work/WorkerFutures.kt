/*
 * Attaches one result future to each coroutine worker. The map holds workers weakly, so an entry
 * goes away once its worker is unreachable. The lock makes concurrent first reads share one
 * future.
 */
package androidx.work

import androidx.concurrent.futures.ResolvableFuture
import java.util.WeakHashMap

// The result future of a coroutine worker that f_2 kind 0 runs: the served CoroutineWorker keeps
// its own future private, so each worker's is kept here, made on first use.
private val workerFutures = WeakHashMap<CoroutineWorker, ResolvableFuture<ListenableWorker.Result>>()

internal val CoroutineWorker.future: ResolvableFuture<ListenableWorker.Result>
    get() = synchronized(workerFutures) { workerFutures.getOrPut(this) { ResolvableFuture.create() } }
