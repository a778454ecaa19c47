/*
 * Hands out one Room-built PlaceDatabase, kept in PlaceDatabase.INSTANCE and reused on later
 * calls.
 */
package app.database

import android.content.Context
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import androidx.room.Room

    class PlaceDatabaseProvider {
        fun getDatabase(context: Context): PlaceDatabase {
            // A set INSTANCE is returned without taking the lock; otherwise the database is built
            // on the application context, so no Activity is held, and destructive fallback drops
            // data when no migration path exists.
            return PlaceDatabase.INSTANCE ?: synchronized(this) {
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    PlaceDatabase::class.java,
                    "place_database"
                )
                    .fallbackToDestructiveMigration()
                    .build()

                PlaceDatabase.INSTANCE = instance
                instance
            }
        }
    }
