/*
 * Provides one process-wide Room database for stored purchases, created on first use through
 * getDatabase, with its DAO reached through purchaseDao.
 */
package com.obbetor.iap.billing.helper.billingPrefernces

import android.content.Context
import androidx.room.RoomDatabase
import androidx.room.Room

abstract class PurchaseDatabase : RoomDatabase() {
    abstract fun purchaseDao(): PurchaseDao

    companion object {
        /**
         * Volatile, so a value written under the lock is visible to threads that read it without
         * locking.
         */
        @Volatile
        private var INSTANCE: PurchaseDatabase? = null

        // Returns the shared instance, building it on first use.
        fun getDatabase(context: Context): PurchaseDatabase {
            return INSTANCE ?: synchronized(this) {
                // Uses the application context so the database does not keep an Activity or other
                // short-lived context alive.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    PurchaseDatabase::class.java,
                    "purchased_database"
                ).build()
                INSTANCE = instance
                instance
            }
        }
    }
}
