/*
 * One process-wide slot: a new request simply overwrites the last one.
 */
package dialogs

/** A review request waiting for its screen, cleared by the home screen. */
object ReviewState {
    var pendingActivity: Any? = null
    var pendingListener: Any? = null
    var isPending = false
}
