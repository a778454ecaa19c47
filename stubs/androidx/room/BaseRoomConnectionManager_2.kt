// Stand-in for Room's connection manager (internal to Room) as androidx.room.ArgumentBoundFunction0's
// copy of its driver wrapper reads it (imported there as g0_2): whether the database is configured
// (a) or being configured (b), its journal mode (c.g) and open delegate (d), and the configuring
// of a first connection (a) and of each connection (b). Creating and migrating the schema stays
// with the delegate's callers; this opens nothing by itself.
package androidx.room

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class BaseRoomConnectionManager_2(
    @JvmField var c: Configuration,
    @JvmField var d: RoomOpenDelegate,
) {
    @JvmField
    var a: Boolean = false

    @JvmField
    var b: Boolean = false

    /** The journal mode of the database's configuration. */
    class Configuration(@JvmField val g: RoomDatabase.JournalMode)

    companion object {
        /** Configures the first connection: its journal mode, then as every connection; then opens. */
        @JvmStatic
        fun a(manager: BaseRoomConnectionManager_2, connection: SQLiteConnection) {
            val wal = manager.c.g === RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING
            connection.execSQL(if (wal) "PRAGMA journal_mode = WAL" else "PRAGMA journal_mode = TRUNCATE")
            connection.execSQL(if (wal) "PRAGMA synchronous = NORMAL" else "PRAGMA synchronous = FULL")
            b(connection)
            manager.d.onOpen(connection)
            manager.a = true
        }

        /** Lets a connection wait for a lock held by another one instead of failing at once. */
        @JvmStatic
        fun b(connection: SQLiteConnection) {
            // Sets 3000 unconditionally; Room first reads the current busy timeout and raises it
            // only when it is lower.
            connection.execSQL("PRAGMA busy_timeout = 3000")
        }
    }
}
