package perf

/** One performance session: its id and when it began. */
class FavouriteBinding(val sessionId: String, val startMillis: Long)
