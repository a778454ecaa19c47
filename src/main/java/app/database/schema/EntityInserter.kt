/*
 * Room insert adapter for six tables, picked by the constructor integer. createQuery chooses the
 * INSERT statement, and bind casts the entity to the matching model and binds its fields in the
 * statement's column order. Each statement writes the id through nullif(?, 0), so an id of 0 is
 * stored as NULL instead of 0. The clock, save_location and pin_location inserts use OR REPLACE,
 * so a conflicting row is overwritten. The places, cam and history inserts use OR ABORT, which
 * fails the insert instead.
 */
package app.database.schema

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement as SqliteStatement
import on.CamModel
import com.fenberia.penorama.liveearthmap.database.streetView.CurrentLocation
import com.fenberia.penorama.liveearthmap.database.streetView.HistoryLocation
import com.fenberia.penorama.liveearthmap.database.streetView.PinLocation
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces

class EntityInserter(val `$arguments`: Int) : EntityInsertAdapter<Any?>() {
    override fun createQuery(): String =
        when (this.`$arguments`) {
            // For example, id 0 gives nullif(0, 0) = NULL, while id 7 stays 7, so an existing
            // clock row 7 is replaced by this one.
            0 -> "INSERT OR REPLACE INTO `clock_table` (`id`,`region`,`zone`,`code`,`tz`,`coordinates`) VALUES (nullif(?, 0),?,?,?,?,?)"
            1 -> "INSERT OR ABORT INTO `places_table` (`id`,`placeImage`,`placeId`,`placeName`,`latitude`,`longitude`,`isFave`,`placeType`,`lastUpdated`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"
            2 -> "INSERT OR ABORT INTO `cam_table` (`id`,`camCountry`,`camName`,`camCity`,`camType`,`camUrl`,`camLatitude`,`camLongitude`,`camFlag`,`camFav`,`lastUpdated`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"
            3 -> "INSERT OR REPLACE INTO `save_location` (`id`,`name`,`lat`,`lng`,`time`) VALUES (nullif(?, 0),?,?,?,?)"
            4 -> "INSERT OR ABORT INTO `history_locations` (`id`,`name`,`lat`,`lng`,`time`) VALUES (nullif(?, 0),?,?,?,?)"
            else -> "INSERT OR REPLACE INTO `pin_location` (`id`,`name`,`address`,`lat`,`lng`) VALUES (nullif(?, 0),?,?,?,?)"
        }

    /**
     * Each nullable Clock2 field is bound as SQL NULL when absent; the cast to String runs only in
     * the non-null branch.
     */
    operator fun invoke(param1: SqliteStatement, param2: Clock2) {
        param1.bindLong(1, param2.id.toLong())

        if (param2.region == null) {
            param1.bindNull(2)
        } else {
            param1.bindText(2, param2.region as String)
        }

        if (param2.zone == null) {
            param1.bindNull(3)
        } else {
            param1.bindText(3, param2.zone as String)
        }

        if (param2.code == null) {
            param1.bindNull(4)
        } else {
            param1.bindText(4, param2.code as String)
        }

        if (param2.tz == null) {
            param1.bindNull(5)
        } else {
            param1.bindText(5, param2.tz as String)
        }

        if (param2.coordinates == null) {
            param1.bindNull(6)
        } else {
            param1.bindText(6, param2.coordinates as String)
        }
    }

    /**
     * Binds nine values to match the nine columns of the places insert. Unlike the update adapter,
     * there is no trailing WHERE id.
     */
    operator fun invoke(param1: SqliteStatement, param2: StreetViewPlaces) {
        param1.bindLong(1, param2.id.toLong())
        // placeImage is stored as an integer column, so the Int is widened to a long.
        param1.bindLong(2, param2.placeImage.toLong())
        param1.bindText(3, param2.placeId)
        param1.bindText(4, param2.placeName)
        param1.bindDouble(5, param2.latitude)
        param1.bindDouble(6, param2.longitude)
        // Booleans are stored as 1 or 0, because SQLite has no boolean type.
        param1.bindLong(7, (if (param2.isFave) 1 else 0).toLong())
        param1.bindText(8, param2.placeType)
        param1.bindLong(9, param2.lastUpdated)
    }

    /**
     * Binds eleven values in the cam_table column order; camFav becomes 1 or 0.
     */
    operator fun invoke(param1: SqliteStatement, param2: CamModel) {
        param1.bindLong(1, param2.id.toLong())
        param1.bindText(2, param2.camCountry)
        param1.bindText(3, param2.camName)
        param1.bindText(4, param2.camCity)
        param1.bindText(5, param2.camType)
        param1.bindText(6, param2.camUrl)
        param1.bindText(7, param2.camLatitude)
        param1.bindText(8, param2.camLongitude)
        param1.bindText(9, param2.camFlag)
        param1.bindLong(10, (if (param2.camFav) 1 else 0).toLong())
        param1.bindLong(11, param2.lastUpdated)
    }

    /**
     * Fills the save_location insert: name and time go in as text, and lat and lng as doubles.
     * Each one becomes NULL when the model field is null.
     */
    operator fun invoke(param1: SqliteStatement, param2: CurrentLocation) {
        param1.bindLong(1, param2.id.toLong())

        if (param2.name == null) {
            param1.bindNull(2)
        } else {
            param1.bindText(2, param2.name as String)
        }

        if (param2.lat == null) {
            param1.bindNull(3)
        } else {
            param1.bindDouble(3, param2.lat as Double)
        }

        if (param2.lng == null) {
            param1.bindNull(4)
        } else {
            param1.bindDouble(4, param2.lng as Double)
        }

        if (param2.time == null) {
            param1.bindNull(5)
        } else {
            param1.bindText(5, param2.time as String)
        }
    }

    /**
     * Binds the same field layout as CurrentLocation, but for the history_locations insert.
     */
    operator fun invoke(param1: SqliteStatement, param2: HistoryLocation) {
        param1.bindLong(1, param2.id.toLong())

        if (param2.name == null) {
            param1.bindNull(2)
        } else {
            param1.bindText(2, param2.name as String)
        }

        if (param2.lat == null) {
            param1.bindNull(3)
        } else {
            param1.bindDouble(3, param2.lat as Double)
        }

        if (param2.lng == null) {
            param1.bindNull(4)
        } else {
            param1.bindDouble(4, param2.lng as Double)
        }

        if (param2.time == null) {
            param1.bindNull(5)
        } else {
            param1.bindText(5, param2.time as String)
        }
    }

    /**
     * The pin_location column order is name, address, lat, lng, so address is bound before the
     * coordinates.
     */
    operator fun invoke(param1: SqliteStatement, param2: PinLocation) {
        param1.bindLong(1, param2.id.toLong())

        if (param2.name == null) {
            param1.bindNull(2)
        } else {
            param1.bindText(2, param2.name as String)
        }

        if (param2.address == null) {
            param1.bindNull(3)
        } else {
            param1.bindText(3, param2.address as String)
        }

        if (param2.lat == null) {
            param1.bindNull(4)
        } else {
            param1.bindDouble(4, param2.lat as Double)
        }

        if (param2.lng == null) {
            param1.bindNull(5)
        } else {
            param1.bindDouble(5, param2.lng as Double)
        }
    }

    /**
     * This numbering differs from EntityDeleteUpdater's: 0 Clock2, 1 StreetViewPlaces, 2 CamModel,
     * 3 CurrentLocation, 4 HistoryLocation, and any other value PinLocation. A selector therefore
     * cannot be reused across the two classes. A mismatched entity throws ClassCastException.
     */
    override fun bind(param1: SqliteStatement, param2: Any?) {
        when (this.`$arguments`) {
            0 -> invoke(param1, param2 as Clock2)
            1 -> invoke(param1, param2 as StreetViewPlaces)
            2 -> invoke(param1, param2 as CamModel)
            3 -> invoke(param1, param2 as CurrentLocation)
            4 -> invoke(param1, param2 as HistoryLocation)
            else -> invoke(param1, param2 as PinLocation)
        }
    }
}
