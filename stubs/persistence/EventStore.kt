// Stand-in for the event transport's SQLite event store, as app.dispatch3.TaggedDispatcher reads
// it: its database, clock and limits, the count of dropped events and its queries.
package persistence

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import functional.TaggedFunction
import metrics.DropReason

class EventStore(
    private val database: SQLiteDatabase,
    @JvmField val clock: Clock,
    @JvmField val config: Config
) {
    /** The wall clock the store stamps events with. */
    fun interface Clock {
        fun time(): Long
    }

    /** How long an event is kept. */
    class Config(@JvmField val maxAgeMs: Long)

    fun getDatabase(): SQLiteDatabase = database

    /** Adds [count] events of [logSource] dropped for [reason] to the drop table. */
    fun recordDropped(count: Int, reason: DropReason, logSource: String?) {
        // Each call adds its own row, unlike the transport's store, which adds count to any row
        // already there for the same source and reason.
        database.execSQL(
            "INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)",
            arrayOf<Any?>(logSource, reason.number, count)
        )
    }

    /** Runs [function] on the store's database. */
    fun query(function: TaggedFunction): Any? = function.apply(database)

    companion object {
        /** Hands the cursor to [handler] when it is a function of it, and closes it. */
        @JvmStatic
        fun tryWithCursor(cursor: Cursor, handler: Any?): Any? {
            try {
                @Suppress("UNCHECKED_CAST")
                return (handler as? (Cursor) -> Any?)?.invoke(cursor)
            } finally {
                cursor.close()
            }
        }
    }
}
