// Stand-in for the event transport's merged database function, as app.dispatch3.TaggedDispatcher
// runs it: kind 16 reads the transports that have events waiting.
package functional

import android.database.sqlite.SQLiteDatabase
import transport.Transport

class TaggedFunction(private val kind: Int) {
    fun apply(database: SQLiteDatabase): Any? {
        check(kind == 16) { "TaggedFunction: no body for kind $kind" }
        val transports = ArrayList<Transport>()
        // Keeps only the backend name and priority; the transport runtime also reads each
        // context's extras.
        database.rawQuery(
            "SELECT DISTINCT t.backend_name, t.priority FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
            arrayOf()
        ).use { cursor ->
            while (cursor.moveToNext()) transports.add(Transport(cursor.getString(0), cursor.getInt(1)))
        }
        return transports
    }
}
