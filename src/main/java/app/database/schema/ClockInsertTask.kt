/*
 * Applies one change for a single clock on a given SQLite connection through the DAO's adapters:
 * kind 0 deletes that clock, and every other kind inserts it.
 */
package app.database.schema

import androidx.sqlite.SQLiteConnection

class ClockInsertTask(private val dao: LocationDao, private val clock: Clock2, private val kind: Int) : Function1<SQLiteConnection, Unit> {
    override fun invoke( connection: SQLiteConnection) {
        when(kind){
            0 -> {
                this.dao.__deleteAdapterOfClock2.handle(connection, this.clock)
            }
            else -> {
                this.dao.__insertAdapterOfClock2.insert(connection, this.clock)
            }
        }
    }
}
