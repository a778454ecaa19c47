// Stand-in for the worker of the Google Analytics for Firebase measurement service
// (play-services-measurement), which no registry serves: K queues a task on its one thread.
package com.google.android.gms.measurement.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class zzhz {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void K(Runnable task) {
        executor.execute(task);
    }

    /** Stops the worker's thread once the tasks already queued have run. */
    public void B() {
        executor.shutdown();
    }
}
