/*
 * Schema migration between the two given versions that adds a PinLocation table with an
 * autoincrement id, an optional name and required coordinates.
 */
package app.database

import androidx.room.migration.Migration as SchemaMigration
import androidx.sqlite.db.SupportSQLiteDatabase as InvalidationTables

    class PinLocationMigration(startVersion: Int, endVersion: Int) :
        SchemaMigration(startVersion, endVersion) {

        override fun migrate(database: InvalidationTables) {
            // IF NOT EXISTS lets this step run against a database that already has the table
            // without failing.
            database.execSQL(
                """
        CREATE TABLE IF NOT EXISTS `PinLocation` (
            `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            `name` TEXT,
            `latitude` REAL NOT NULL,
            `longitude` REAL NOT NULL
        )
    """.trimIndent()
            )
        }
    }
