// Stand-in for a class of the ironSource / Unity LevelPlay ads SDK, which no registry serves at a version that holds it: ads load nothing here, so its thread helper only runs the task and releases the waiting latch.
package com.ironsource.environment.thread;

public final class IronSourceThreadManager {
    public static void b(Runnable task, java.util.concurrent.CountDownLatch latch) {
        try {
            if (task != null) {
                task.run();
            }
        } finally {
            if (latch != null) {
                latch.countDown();
            }
        }
    }
}
