/*
 * Both fields start null, and this class has no clear method, so the pool's user must set them to
 * null itself.
 */
package app.pool

/** A pooled entry: cleared before it goes back to its pool. */
class RecycledEntry {
    var payload: Any? = null
    var tag: Any? = null
}
