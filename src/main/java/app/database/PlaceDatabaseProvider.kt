package app.database

import android.content.Context
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import setup.CoordinateFormatter

    class PlaceDatabaseProvider {
        fun getDatabase(context: Context): PlaceDatabase {
            return PlaceDatabase.INSTANCE ?: synchronized(this) {
                // The application context keeps the singleton from holding an Activity. With no
                // matching migration, tables are dropped and rebuilt, losing stored rows.
                val instance = CoordinateFormatter.buildDatabase(
                    context.applicationContext,
                    "place_database",
                    PlaceDatabase::class.java
                )
                    .fallbackToDestructiveMigration()
                    .build()

                PlaceDatabase.INSTANCE = instance
                instance
            }
        }
    }
