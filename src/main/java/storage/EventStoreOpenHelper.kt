/*
 * Creates the single events table on first open and rebuilds it on upgrade.
 */
package storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The database that queued transport events wait in until they are sent. */
class EventStoreOpenHelper(context: Context, name: String, version: Int) :
    SQLiteOpenHelper(context, name, null, version) {

    companion object {
        /**
         * JvmField exposes it to Java as a plain static field.
         */
        @JvmField
        val schemaVersion = 1
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE events (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, " +
                "timestamp_ms INTEGER NOT NULL, payload BLOB NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // An upgrade discards every queued event, since the table is dropped and then created
        // empty.
        db.execSQL("DROP TABLE IF EXISTS events")
        onCreate(db)
    }
}
