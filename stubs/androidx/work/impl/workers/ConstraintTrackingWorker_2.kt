// Stand-in for WorkManager's ConstraintTrackingWorker as app.dispatch5.EventRenderer kind 27 reads
// it (imported there as ConstraintTrackingWorker): its lock b, its flag c (constraints no longer
// met) and its result future d, which the served WorkManager keeps private.
package androidx.work.impl.workers

import androidx.concurrent.futures.ResolvableFuture

class ConstraintTrackingWorker_2 {
    @JvmField val b = Any()
    @Volatile @JvmField var c = false
    @JvmField val d: ResolvableFuture<Any?> = ResolvableFuture.create()
}
