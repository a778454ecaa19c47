/*
 * Supplies the schema callbacks that Room runs for two databases, picking the clock or the place
 * schema by the kind value fixed at construction. On a new file createAllTables builds the tables
 * and stores the identity hash in room_master_table. On upgrade, onPreMigrate clears FTS sync
 * triggers before migrations, and onValidateSchema then compares each expected table with what
 * TableInfo.read finds on disk. onOpen starts the invalidation tracker of the matching database,
 * and the Suppress annotation lets the file call Room members that are not otherwise visible to
 * it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.database.schema

import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import com.fenberia.penorama.liveearthmap.database.clock.ClockDatabase_Impl
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase_Impl
import androidx.sqlite.SQLiteConnection

/**
 * The constructor is private, so only the two typed constructors below can build an instance,
 * which keeps kind 0 paired with the clock implementation and kind 1 with the place
 * implementation. Every override branches on kind with an else arm, and kind 1 takes that arm.
 */
class DatabaseOpenDelegate private constructor(
    // 0 for the clock database, 1 for the place database
    val kind: Int,
    val database: RoomDatabase,
    version: Int,
    identityHash: String,
    legacyHash: String,
) : RoomOpenDelegate(version, identityHash, legacyHash) {

    /**
     * Clock schema at version 2. The first hash must equal the literal written to
     * room_master_table in createAllTables, because Room compares the stored hash with
     * identityHash when it opens an existing file and rejects a mismatch; the legacy hash is the
     * fallback Room accepts for older files.
     */
    constructor(database: ClockDatabase_Impl) : this(
        0,
        database,
        2,
        "fe3158b47285a39b2d6beca73c730b2c",
        "d329fb30ad5ec8b3f9c15cf583feab26",
    )

    /**
     * Place schema at version 11. As with the clock schema, a schema change must update the
     * version, both hashes and the literal in createAllTables together, or an existing file fails
     * the hash check.
     */
    constructor(database: PlaceDatabase_Impl) : this(
        1,
        database,
        11,
        "fdb0d88a7d2e47807bf77bd57c9b5392",
        "cd2ecd6ba0e7cd45afc8bb745b7fca87",
    )

    /**
     * Room calls this to build the schema on a file that has none. IF NOT EXISTS makes each
     * statement do nothing when its table is already there. room_master_table is created last, and
     * INSERT OR REPLACE overwrites the single row with id 42 instead of adding a second one.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        when (kind) {
            0 -> {
                // These column definitions must read back the way onValidateSchema expects. For
                // example, id as INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL reads back as notNull
                // true and primary key position 1, which matches Column("id", "INTEGER", true, 1,
                // ...).
                connection.execSQL("CREATE TABLE IF NOT EXISTS `clock_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `region` TEXT, `zone` TEXT, `code` TEXT, `tz` TEXT, `coordinates` TEXT)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fe3158b47285a39b2d6beca73c730b2c')")
            }
            else -> {
                // Every column of places_table and cam_table is NOT NULL, while the three location
                // tables leave every column but id nullable; onValidateSchema mirrors this with a
                // true or false notNull flag for each column.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `places_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `placeImage` INTEGER NOT NULL, `placeId` TEXT NOT NULL, `placeName` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `isFave` INTEGER NOT NULL, `placeType` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `cam_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `camCountry` TEXT NOT NULL, `camName` TEXT NOT NULL, `camCity` TEXT NOT NULL, `camType` TEXT NOT NULL, `camUrl` TEXT NOT NULL, `camLatitude` TEXT NOT NULL, `camLongitude` TEXT NOT NULL, `camFlag` TEXT NOT NULL, `camFav` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `save_location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `lat` REAL, `lng` REAL, `time` TEXT)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `history_locations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `lat` REAL, `lng` REAL, `time` TEXT)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `pin_location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `address` TEXT, `lat` REAL, `lng` REAL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fdb0d88a7d2e47807bf77bd57c9b5392')")
            }
        }
    }

    /**
     * Drops only this kind's entity tables and leaves room_master_table in place. A following
     * createAllTables recreates the tables, and its INSERT OR REPLACE rewrites the row with id 42.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        when (kind) {
            0 -> connection.execSQL("DROP TABLE IF EXISTS `clock_table`")
            else -> {
                connection.execSQL("DROP TABLE IF EXISTS `places_table`")
                connection.execSQL("DROP TABLE IF EXISTS `cam_table`")
                connection.execSQL("DROP TABLE IF EXISTS `save_location`")
                connection.execSQL("DROP TABLE IF EXISTS `history_locations`")
                connection.execSQL("DROP TABLE IF EXISTS `pin_location`")
            }
        }
    }

    /**
     * Nothing extra runs once the tables of a new file exist.
     */
    override fun onCreate(connection: SQLiteConnection) {}

    /**
     * Runs each time the database is opened, so table change tracking starts on the connection
     * Room hands in.
     */
    override fun onOpen(connection: SQLiteConnection) {
        when (kind) {
            // The cast cannot fail, because kind and the database type are fixed together by the
            // constructor. This is what the database's own internalInitInvalidationTracker does;
            // that one is protected, and this delegate is not a subclass.
            0 -> (database as ClockDatabase_Impl).invalidationTracker.internalInit(connection)
            else -> (database as PlaceDatabase_Impl).invalidationTracker.internalInit(connection)
        }
    }

    override fun onPostMigrate(connection: SQLiteConnection) {}

    /**
     * Removes Room's FTS content sync triggers before any migration runs. Both kinds do the same
     * thing, and neither schema created here declares an FTS table.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        when (kind) {
            0 -> dropFtsSyncTriggers(connection)
            else -> dropFtsSyncTriggers(connection)
        }
    }

    /**
     * For each table this builds the expected TableInfo from column name, type, not-null flag,
     * primary key position and default, reads the actual table, and returns false with an
     * Expected/Found message at the first mismatch. Later tables are then not checked, so the
     * message names only one table. Every table is expected to have no foreign keys and no
     * indices.
     */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        when (kind) {
            0 -> {
                val columnsClockTable = LinkedHashMap<String, TableInfo.Column>()
                // Only id has primary key position 1; every other column uses 0, meaning it is not
                // part of the key. A column that is added, removed or renamed on disk without a
                // matching change to this map makes the comparison fail.
                columnsClockTable["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
                columnsClockTable["region"] = TableInfo.Column("region", "TEXT", false, 0, null, 1)
                columnsClockTable["zone"] = TableInfo.Column("zone", "TEXT", false, 0, null, 1)
                columnsClockTable["code"] = TableInfo.Column("code", "TEXT", false, 0, null, 1)
                columnsClockTable["tz"] = TableInfo.Column("tz", "TEXT", false, 0, null, 1)
                columnsClockTable["coordinates"] = TableInfo.Column("coordinates", "TEXT", false, 0, null, 1)
                val foreignKeysClockTable = LinkedHashSet<TableInfo.ForeignKey>()
                val indicesClockTable = LinkedHashSet<TableInfo.Index>()
                val infoClockTable = TableInfo("clock_table", columnsClockTable, foreignKeysClockTable, indicesClockTable)
                val existingClockTable = TableInfo.read(connection, "clock_table")
                // For example, a clock_table that lacks coordinates reads back with five columns
                // instead of the six expected, so this returns false and the open fails with this
                // message.
                if (infoClockTable != existingClockTable) {
                    return RoomOpenDelegate.ValidationResult(false, "clock_table(com.fenberia.penorama.liveearthmap.database.clock.Clock).\n Expected:\n$infoClockTable\n Found:\n$existingClockTable")
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
            else -> {
                // Tables are checked in the order places_table, cam_table, save_location,
                // history_locations, pin_location, which is the same order createAllTables creates
                // them in.
                val columnsPlacesTable = LinkedHashMap<String, TableInfo.Column>()
                columnsPlacesTable["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
                columnsPlacesTable["placeImage"] = TableInfo.Column("placeImage", "INTEGER", true, 0, null, 1)
                columnsPlacesTable["placeId"] = TableInfo.Column("placeId", "TEXT", true, 0, null, 1)
                columnsPlacesTable["placeName"] = TableInfo.Column("placeName", "TEXT", true, 0, null, 1)
                columnsPlacesTable["latitude"] = TableInfo.Column("latitude", "REAL", true, 0, null, 1)
                columnsPlacesTable["longitude"] = TableInfo.Column("longitude", "REAL", true, 0, null, 1)
                columnsPlacesTable["isFave"] = TableInfo.Column("isFave", "INTEGER", true, 0, null, 1)
                columnsPlacesTable["placeType"] = TableInfo.Column("placeType", "TEXT", true, 0, null, 1)
                columnsPlacesTable["lastUpdated"] = TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, 1)
                val foreignKeysPlacesTable = LinkedHashSet<TableInfo.ForeignKey>()
                val indicesPlacesTable = LinkedHashSet<TableInfo.Index>()
                val infoPlacesTable = TableInfo("places_table", columnsPlacesTable, foreignKeysPlacesTable, indicesPlacesTable)
                val existingPlacesTable = TableInfo.read(connection, "places_table")
                if (infoPlacesTable != existingPlacesTable) {
                    return RoomOpenDelegate.ValidationResult(false, "places_table(com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces).\n Expected:\n$infoPlacesTable\n Found:\n$existingPlacesTable")
                }
                val columnsCamTable = LinkedHashMap<String, TableInfo.Column>()
                columnsCamTable["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
                columnsCamTable["camCountry"] = TableInfo.Column("camCountry", "TEXT", true, 0, null, 1)
                columnsCamTable["camName"] = TableInfo.Column("camName", "TEXT", true, 0, null, 1)
                columnsCamTable["camCity"] = TableInfo.Column("camCity", "TEXT", true, 0, null, 1)
                columnsCamTable["camType"] = TableInfo.Column("camType", "TEXT", true, 0, null, 1)
                columnsCamTable["camUrl"] = TableInfo.Column("camUrl", "TEXT", true, 0, null, 1)
                // camLatitude and camLongitude are TEXT, unlike the REAL latitude and longitude of
                // places_table, so a migration must keep them TEXT for validation to pass.
                columnsCamTable["camLatitude"] = TableInfo.Column("camLatitude", "TEXT", true, 0, null, 1)
                columnsCamTable["camLongitude"] = TableInfo.Column("camLongitude", "TEXT", true, 0, null, 1)
                columnsCamTable["camFlag"] = TableInfo.Column("camFlag", "TEXT", true, 0, null, 1)
                columnsCamTable["camFav"] = TableInfo.Column("camFav", "INTEGER", true, 0, null, 1)
                columnsCamTable["lastUpdated"] = TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, 1)
                val foreignKeysCamTable = LinkedHashSet<TableInfo.ForeignKey>()
                val indicesCamTable = LinkedHashSet<TableInfo.Index>()
                val infoCamTable = TableInfo("cam_table", columnsCamTable, foreignKeysCamTable, indicesCamTable)
                val existingCamTable = TableInfo.read(connection, "cam_table")
                if (infoCamTable != existingCamTable) {
                    return RoomOpenDelegate.ValidationResult(false, "cam_table(com.fenberia.penorama.liveearthmap.liveCam.model.LiveCamData).\n Expected:\n$infoCamTable\n Found:\n$existingCamTable")
                }
                // save_location and history_locations have the same five columns with the same
                // nullability, yet each is read and compared on its own.
                val columnsSaveLocation = LinkedHashMap<String, TableInfo.Column>()
                columnsSaveLocation["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
                columnsSaveLocation["name"] = TableInfo.Column("name", "TEXT", false, 0, null, 1)
                columnsSaveLocation["lat"] = TableInfo.Column("lat", "REAL", false, 0, null, 1)
                columnsSaveLocation["lng"] = TableInfo.Column("lng", "REAL", false, 0, null, 1)
                columnsSaveLocation["time"] = TableInfo.Column("time", "TEXT", false, 0, null, 1)
                val foreignKeysSaveLocation = LinkedHashSet<TableInfo.ForeignKey>()
                val indicesSaveLocation = LinkedHashSet<TableInfo.Index>()
                val infoSaveLocation = TableInfo("save_location", columnsSaveLocation, foreignKeysSaveLocation, indicesSaveLocation)
                val existingSaveLocation = TableInfo.read(connection, "save_location")
                if (infoSaveLocation != existingSaveLocation) {
                    return RoomOpenDelegate.ValidationResult(false, "save_location(com.fenberia.penorama.liveearthmap.database.streetView.CurrentLocation).\n Expected:\n$infoSaveLocation\n Found:\n$existingSaveLocation")
                }
                val columnsHistoryLocations = LinkedHashMap<String, TableInfo.Column>()
                columnsHistoryLocations["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
                columnsHistoryLocations["name"] = TableInfo.Column("name", "TEXT", false, 0, null, 1)
                columnsHistoryLocations["lat"] = TableInfo.Column("lat", "REAL", false, 0, null, 1)
                columnsHistoryLocations["lng"] = TableInfo.Column("lng", "REAL", false, 0, null, 1)
                columnsHistoryLocations["time"] = TableInfo.Column("time", "TEXT", false, 0, null, 1)
                val foreignKeysHistoryLocations = LinkedHashSet<TableInfo.ForeignKey>()
                val indicesHistoryLocations = LinkedHashSet<TableInfo.Index>()
                val infoHistoryLocations = TableInfo("history_locations", columnsHistoryLocations, foreignKeysHistoryLocations, indicesHistoryLocations)
                val existingHistoryLocations = TableInfo.read(connection, "history_locations")
                if (infoHistoryLocations != existingHistoryLocations) {
                    return RoomOpenDelegate.ValidationResult(false, "history_locations(com.fenberia.penorama.liveearthmap.database.streetView.HistoryLocation).\n Expected:\n$infoHistoryLocations\n Found:\n$existingHistoryLocations")
                }
                // pin_location has address where the other location tables have time, and all four
                // of its non-key columns are nullable.
                val columnsPinLocation = LinkedHashMap<String, TableInfo.Column>()
                columnsPinLocation["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
                columnsPinLocation["name"] = TableInfo.Column("name", "TEXT", false, 0, null, 1)
                columnsPinLocation["address"] = TableInfo.Column("address", "TEXT", false, 0, null, 1)
                columnsPinLocation["lat"] = TableInfo.Column("lat", "REAL", false, 0, null, 1)
                columnsPinLocation["lng"] = TableInfo.Column("lng", "REAL", false, 0, null, 1)
                val foreignKeysPinLocation = LinkedHashSet<TableInfo.ForeignKey>()
                val indicesPinLocation = LinkedHashSet<TableInfo.Index>()
                val infoPinLocation = TableInfo("pin_location", columnsPinLocation, foreignKeysPinLocation, indicesPinLocation)
                val existingPinLocation = TableInfo.read(connection, "pin_location")
                if (infoPinLocation != existingPinLocation) {
                    return RoomOpenDelegate.ValidationResult(false, "pin_location(com.fenberia.penorama.liveearthmap.database.streetView.PinLocation).\n Expected:\n$infoPinLocation\n Found:\n$existingPinLocation")
                }
                // Reached only when all five place tables match; a true result with a null message
                // lets the open go on.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
    }
}
