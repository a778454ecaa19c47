/*
 * Volatile, so a release on one thread is seen by reads on other threads.
 */
package pooling

/** Whether a pooled object has been released. */
class ReleaseFlag {
    @Volatile
    var isReleased = false
}
