// Stand-in for Firebase Performance's session (no registry serves that SDK): its id and start time.
package perf

/** One performance session: its id and when it began. */
class FavouriteBinding(val sessionId: String, val startMillis: Long)
