/*
 * Declares a Room database that exposes PlacesDao and keeps a volatile INSTANCE slot. Each
 * getDatabase call creates a new PlaceDatabaseProvider and returns whatever it yields.
 */
package com.fenberia.penorama.liveearthmap.database.streetView

import androidx.annotation.Keep
import android.content.Context
import androidx.room.RoomDatabase
import androidx.room.migration.Migration

import app.database.PinLocationMigration
import app.database.PlaceDatabaseProvider

@Keep
abstract class PlaceDatabase : RoomDatabase() {
    abstract fun placesDao(): PlacesDao

    companion object {
        @JvmField
        @Volatile
        var INSTANCE: PlaceDatabase? = null

        /**
         * Moves the schema from version 10 to 11 through PinLocationMigration.
         */
        private val MIGRATION_10_11: Migration = PinLocationMigration(10, 11)

        /** The one database of the app, built on first use. */
        fun getDatabase(context: Context): PlaceDatabase = PlaceDatabaseProvider().getDatabase(context)

    }
}
