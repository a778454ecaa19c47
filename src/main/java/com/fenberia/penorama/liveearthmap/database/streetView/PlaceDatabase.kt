package com.fenberia.penorama.liveearthmap.database.streetView

import androidx.annotation.Keep
import androidx.room.RoomDatabase

import app.database.PinLocationMigration
import migration.SchemaMigration

@Keep
abstract class PlaceDatabase : RoomDatabase() {
    abstract fun placesDao(): PlacesDao

    companion object {
        @JvmField
        @Volatile
        var INSTANCE: PlaceDatabase? = null

        /**
         * This migration step covers schema version 10 to 11 only, so other upgrades need their
         * own steps.
         */
        private val MIGRATION_10_11: SchemaMigration = PinLocationMigration(10, 11)


    }
}
