package app.sessions

/** Stored session data: the session, the time the app went to the background, and per-process data. */
data class SessionDataHolder(val session: Any?, val backgroundTime: Any?, val processData: Any?)
