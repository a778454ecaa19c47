/*
 * Declares a Room database that exposes a LocationDao. Construction goes through a shared
 * AppCallbackHub created with 2, and callers reach it only via getDatabase.
 */
package com.fenberia.penorama.liveearthmap.database.clock

import android.content.ContextWrapper
import app.ads.callback.AppCallbackHub
import app.database.schema.LocationDao
import androidx.room.RoomDatabase

abstract class ClockDatabase : RoomDatabase() {

    abstract fun clockDao(): LocationDao

    companion object {
        /**
         * Volatile so that a write from one thread is seen by the others.
         */
        @JvmField
        @Volatile
        var instance: ClockDatabase? = null
        val dbFactory = AppCallbackHub(2)

        fun getDatabase(context: ContextWrapper): ClockDatabase = dbFactory.getDatabase(context)

    }
}
