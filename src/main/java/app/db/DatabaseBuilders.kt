/*
 * create only stores its arguments; the two flags are read when b() runs, so they must be set
 * before that call.
 */
package app.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/** Builders of the app's Room databases. */
object DatabaseBuilders {
    @JvmStatic
    fun <T : RoomDatabase> create(context: Context, name: String, klass: Class<T>) = Builder(context, name, klass)

    class Builder<T : RoomDatabase>(private val context: Context, private val name: String, private val klass: Class<T>) {
        /** Whether a missing migration fails the open; when false the tables are made anew. */
        @JvmField
        var p = true

        /** Whether a downgrade makes the tables anew. */
        @JvmField
        var q_3 = false

        // Each call builds a fresh database instance.
        fun b(): T {
            val builder = Room.databaseBuilder(context, klass, name)
            // With p false, tables that have no migration path are dropped and rebuilt, losing
            // their rows.
            if (!p) builder.fallbackToDestructiveMigration()
            if (q_3) builder.fallbackToDestructiveMigrationOnDowngrade()
            return builder.build()
        }
    }
}
