/*
 * Maps one untyped argument to a result, with the branch fixed by the integer kind given at
 * construction. Kinds 0 and 3 to 6 take a SQLite connection, run a full-table select, read every
 * row into entity objects and close their own statement. Kinds 1 and 2 step a statement the caller
 * prepared and leave it open. The remaining kinds cast the argument to one type and either pass it
 * to another function or compute a small value. Most branches cast without checking, so an
 * argument of the wrong type for the kind throws ClassCastException.
 */
package app.database.schema

import android.content.res.Resources
import android.util.Log

import app.camera.CameraBinder
import androidx.room.util.getColumnIndexOrThrow

import com.appsflyer.internal.AFa1mSDK
import com.appsflyer.internal.AFc1aSDK
import com.appsflyer.sdk_base.util.AndroidExtensionsKt
import com.obbetor.iap.billing.helper.billingPrefernces.PurchaseDao_Impl
import com.google.android.gms.appset.AppSetIdInfo
import com.inmobi.media.B1
import com.inmobi.media.I2
import com.inmobi.media.Jh
import com.inmobi.media.Lg
import com.inmobi.media.Se
import com.inmobi.media.Vg
import com.inmobi.media.Wg
import com.fenberia.penorama.liveearthmap.database.streetView.CurrentLocation
import com.fenberia.penorama.liveearthmap.database.streetView.HistoryLocation
import com.fenberia.penorama.liveearthmap.database.streetView.PinLocation
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces

import androidx.datastore.core.CorruptionException
import androidx.activity.OnBackPressedCallback as BackCallbackHandle
import configs.EmptyConfigs
import lookup.LookupEntry
import screens.ScreenLookup
import androidx.sqlite.SQLiteConnection as PurchaseCallback
import androidx.sqlite.SQLiteStatement as SqlStatement

// Runs one of several unrelated mappings, chosen by kind.
class QueryMapper(private val kind: Int) : Function1<Any?, Any?> {
    /**
     * The parameter is not always a connection: by kind it may be a statement, a string, a
     * Resources object or null. Because kind never changes, one instance always takes the same
     * branch.
     */
    override fun invoke( _connection: Any?): Any? {
        return when(kind){
            0 -> {
                // The local shadows the untyped parameter, so everything below in this branch
                // works on the typed connection.
                val _connection = _connection as PurchaseCallback
                val _stmtAndReturn = _connection.prepare("select * from clock_table")
                try {
                    // Each column index is looked up by name once, before any row is read. A
                    // missing or renamed column throws here, so a schema mismatch fails before any
                    // object is built.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmtAndReturn, "id")
                    val _columnIndexOfRegion = getColumnIndexOrThrow(_stmtAndReturn, "region")
                    val _columnIndexOfZone = getColumnIndexOrThrow(_stmtAndReturn, "zone")
                    val _columnIndexOfCode = getColumnIndexOrThrow(_stmtAndReturn, "code")
                    val _columnIndexOfTz = getColumnIndexOrThrow(_stmtAndReturn, "tz")
                    val _columnIndexOfCoordinates = getColumnIndexOrThrow(_stmtAndReturn, "coordinates")
                    val _result: MutableList<Clock2> = mutableListOf()
                    // step returns false once the rows run out, which ends the loop. An empty
                    // table therefore gives an empty list and not null.
                    while (_stmtAndReturn.step()) {
                        val _item: Clock2
                        val _tmpId: Int
                        // The id is read as a 64-bit value and narrowed with toInt, which keeps
                        // the low 32 bits; a stored 4294967297 would come back as 1.
                        _tmpId = _stmtAndReturn.getLong(_columnIndexOfId).toInt()
                        val _tmpRegion: String?
                        if (_stmtAndReturn.isNull(_columnIndexOfRegion)) {
                            _tmpRegion = null
                        } else {
                            _tmpRegion = _stmtAndReturn.getText(_columnIndexOfRegion)
                        }
                        val _tmpZone: String?
                        if (_stmtAndReturn.isNull(_columnIndexOfZone)) {
                            _tmpZone = null
                        } else {
                            _tmpZone = _stmtAndReturn.getText(_columnIndexOfZone)
                        }
                        val _tmpCode: String?
                        if (_stmtAndReturn.isNull(_columnIndexOfCode)) {
                            _tmpCode = null
                        } else {
                            _tmpCode = _stmtAndReturn.getText(_columnIndexOfCode)
                        }
                        val _tmpTz: String?
                        if (_stmtAndReturn.isNull(_columnIndexOfTz)) {
                            _tmpTz = null
                        } else {
                            _tmpTz = _stmtAndReturn.getText(_columnIndexOfTz)
                        }
                        val _tmpCoordinates: String?
                        if (_stmtAndReturn.isNull(_columnIndexOfCoordinates)) {
                            _tmpCoordinates = null
                        } else {
                            _tmpCoordinates = _stmtAndReturn.getText(_columnIndexOfCoordinates)
                        }
                        // Clock2 takes the id as its last argument, unlike the order of the column
                        // reads. Any reordering of its constructor must be matched here.
                        _item = Clock2(_tmpRegion,_tmpZone,_tmpCode,_tmpTz,_tmpCoordinates,_tmpId)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    // The finally block closes the statement whether the loop ends normally or
                    // throws. The list is already evaluated as the try value before the close
                    // runs.
                    _stmtAndReturn.close()
                }
            }
            1 -> {
                val _stmt: SqlStatement = _connection as SqlStatement
                // This steps the caller's statement once and returns step's Boolean: true if a row
                // is available, false if there are none. This branch does not close the statement,
                // so the caller owns it.
                _stmt.step()
            }
            2 -> {
                val _stmt: SqlStatement = _connection as SqlStatement
                // Only column 0 is read, each value narrowed to Int. Because the result is a set,
                // duplicates collapse: rows 3, 3, 5 give {3, 5}, and order follows first
                // appearance. The statement is left open for the caller.
                buildSet {
                    while (_stmt.step()) {
                        val _item: Int
                        _item = _stmt.getLong(0).toInt()
                        add(_item)
                    }
                }
            }
            3 -> {
                val _connection = _connection as PurchaseCallback
                // This follows the same pattern as the clock branch, here for the save_location
                // table and CurrentLocation rows.
                val _stmtAndReturn = _connection.prepare("select * from save_location")
                try {
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmtAndReturn, "id")
                    val _columnIndexOfName = getColumnIndexOrThrow(_stmtAndReturn, "name")
                    val _columnIndexOfLat = getColumnIndexOrThrow(_stmtAndReturn, "lat")
                    val _columnIndexOfLng = getColumnIndexOrThrow(_stmtAndReturn, "lng")
                    val _columnIndexOfTime = getColumnIndexOrThrow(_stmtAndReturn, "time")
                    val _result: MutableList<CurrentLocation> = mutableListOf()
                    while (_stmtAndReturn.step()) {
                        val _item: CurrentLocation
                        val _tmpId: Int
                        // As with clocks, the id is narrowed from Long to Int.
                        _tmpId = _stmtAndReturn.getLong(_columnIndexOfId).toInt()
                        val _tmpName: String?
                        if (_stmtAndReturn.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _stmtAndReturn.getText(_columnIndexOfName)
                        }
                        val _tmpLat: Double?
                        if (_stmtAndReturn.isNull(_columnIndexOfLat)) {
                            _tmpLat = null
                        } else {
                            _tmpLat = _stmtAndReturn.getDouble(_columnIndexOfLat)
                        }
                        val _tmpLng: Double?
                        if (_stmtAndReturn.isNull(_columnIndexOfLng)) {
                            _tmpLng = null
                        } else {
                            _tmpLng = _stmtAndReturn.getDouble(_columnIndexOfLng)
                        }
                        val _tmpTime: String?
                        if (_stmtAndReturn.isNull(_columnIndexOfTime)) {
                            _tmpTime = null
                        } else {
                            _tmpTime = _stmtAndReturn.getText(_columnIndexOfTime)
                        }
                        // The CurrentLocation constructor order is id, name, lat, lng, time; lat
                        // and lng stay null when the column is NULL.
                        _item = CurrentLocation(_tmpId,_tmpName,_tmpLat,_tmpLng,_tmpTime)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmtAndReturn.close()
                }
            }
            4 -> {
                val _connection = _connection as PurchaseCallback
                // Same pattern for pin_location. This table has an address column and no time
                // column.
                val _stmtAndReturn = _connection.prepare("select * from pin_location")
                try {
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmtAndReturn, "id")
                    val _columnIndexOfName = getColumnIndexOrThrow(_stmtAndReturn, "name")
                    val _columnIndexOfAddress = getColumnIndexOrThrow(_stmtAndReturn, "address")
                    val _columnIndexOfLat = getColumnIndexOrThrow(_stmtAndReturn, "lat")
                    val _columnIndexOfLng = getColumnIndexOrThrow(_stmtAndReturn, "lng")
                    val _result: MutableList<PinLocation> = mutableListOf()
                    while (_stmtAndReturn.step()) {
                        val _item: PinLocation
                        val _tmpId: Int
                        _tmpId = _stmtAndReturn.getLong(_columnIndexOfId).toInt()
                        val _tmpName: String?
                        if (_stmtAndReturn.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _stmtAndReturn.getText(_columnIndexOfName)
                        }
                        val _tmpAddress: String?
                        if (_stmtAndReturn.isNull(_columnIndexOfAddress)) {
                            _tmpAddress = null
                        } else {
                            _tmpAddress = _stmtAndReturn.getText(_columnIndexOfAddress)
                        }
                        val _tmpLat: Double?
                        if (_stmtAndReturn.isNull(_columnIndexOfLat)) {
                            _tmpLat = null
                        } else {
                            _tmpLat = _stmtAndReturn.getDouble(_columnIndexOfLat)
                        }
                        val _tmpLng: Double?
                        if (_stmtAndReturn.isNull(_columnIndexOfLng)) {
                            _tmpLng = null
                        } else {
                            _tmpLng = _stmtAndReturn.getDouble(_columnIndexOfLng)
                        }
                        // The PinLocation argument order is id, name, address, lat, lng. It
                        // differs from the history and saved-location shapes, so they cannot share
                        // one reader.
                        _item = PinLocation(_tmpId,_tmpName,_tmpAddress,_tmpLat,_tmpLng)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmtAndReturn.close()
                }
            }
            5 -> {
                val _connection = _connection as PurchaseCallback
                // Same pattern for history_locations. The column set matches the save_location
                // branch, but rows are built as HistoryLocation.
                val _stmtAndReturn = _connection.prepare("select * from history_locations")
                try {
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmtAndReturn, "id")
                    val _columnIndexOfName = getColumnIndexOrThrow(_stmtAndReturn, "name")
                    val _columnIndexOfLat = getColumnIndexOrThrow(_stmtAndReturn, "lat")
                    val _columnIndexOfLng = getColumnIndexOrThrow(_stmtAndReturn, "lng")
                    val _columnIndexOfTime = getColumnIndexOrThrow(_stmtAndReturn, "time")
                    val _result: MutableList<HistoryLocation> = mutableListOf()
                    while (_stmtAndReturn.step()) {
                        val _item: HistoryLocation
                        val _tmpId: Int
                        _tmpId = _stmtAndReturn.getLong(_columnIndexOfId).toInt()
                        val _tmpName: String?
                        if (_stmtAndReturn.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _stmtAndReturn.getText(_columnIndexOfName)
                        }
                        val _tmpLat: Double?
                        if (_stmtAndReturn.isNull(_columnIndexOfLat)) {
                            _tmpLat = null
                        } else {
                            _tmpLat = _stmtAndReturn.getDouble(_columnIndexOfLat)
                        }
                        val _tmpLng: Double?
                        if (_stmtAndReturn.isNull(_columnIndexOfLng)) {
                            _tmpLng = null
                        } else {
                            _tmpLng = _stmtAndReturn.getDouble(_columnIndexOfLng)
                        }
                        val _tmpTime: String?
                        if (_stmtAndReturn.isNull(_columnIndexOfTime)) {
                            _tmpTime = null
                        } else {
                            _tmpTime = _stmtAndReturn.getText(_columnIndexOfTime)
                        }
                        _item = HistoryLocation(_tmpId,_tmpName,_tmpLat,_tmpLng,_tmpTime)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmtAndReturn.close()
                }
            }
            6 -> {
                val _connection = _connection as PurchaseCallback
                // Only rows whose placeType equals the literal Historical are returned. SQLite's =
                // compares text case-sensitively by default, so historical would not match.
                val _stmtAndReturn = _connection.prepare("select * from places_table where placeType = 'Historical' ")
                try {
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmtAndReturn, "id")
                    val _columnIndexOfPlaceImage = getColumnIndexOrThrow(_stmtAndReturn, "placeImage")
                    val _columnIndexOfPlaceId = getColumnIndexOrThrow(_stmtAndReturn, "placeId")
                    val _columnIndexOfPlaceName = getColumnIndexOrThrow(_stmtAndReturn, "placeName")
                    val _columnIndexOfLatitude = getColumnIndexOrThrow(_stmtAndReturn, "latitude")
                    val _columnIndexOfLongitude = getColumnIndexOrThrow(_stmtAndReturn, "longitude")
                    val _columnIndexOfIsFave = getColumnIndexOrThrow(_stmtAndReturn, "isFave")
                    val _columnIndexOfPlaceType = getColumnIndexOrThrow(_stmtAndReturn, "placeType")
                    val _columnIndexOfLastUpdated = getColumnIndexOrThrow(_stmtAndReturn, "lastUpdated")
                    val _result: MutableList<StreetViewPlaces> = mutableListOf()
                    while (_stmtAndReturn.step()) {
                        val _item: StreetViewPlaces
                        val _tmpId: Int
                        _tmpId = _stmtAndReturn.getLong(_columnIndexOfId).toInt()
                        val _tmpPlaceImage: Int
                        // None of the columns in this branch is tested with isNull, because every
                        // field of StreetViewPlaces here is non-nullable.
                        _tmpPlaceImage = _stmtAndReturn.getLong(_columnIndexOfPlaceImage).toInt()
                        val _tmpPlaceId: String
                        _tmpPlaceId = _stmtAndReturn.getText(_columnIndexOfPlaceId)
                        val _tmpPlaceName: String
                        _tmpPlaceName = _stmtAndReturn.getText(_columnIndexOfPlaceName)
                        val _tmpLatitude: Double
                        _tmpLatitude = _stmtAndReturn.getDouble(_columnIndexOfLatitude)
                        val _tmpLongitude: Double
                        _tmpLongitude = _stmtAndReturn.getDouble(_columnIndexOfLongitude)
                        val _tmpIsFave: Boolean
                        val _tmp: Int
                        _tmp = _stmtAndReturn.getLong(_columnIndexOfIsFave).toInt()
                        // isFave is stored as an integer and any nonzero value counts as true: 2
                        // gives true and 0 gives false.
                        _tmpIsFave = _tmp != 0
                        val _tmpPlaceType: String
                        _tmpPlaceType = _stmtAndReturn.getText(_columnIndexOfPlaceType)
                        val _tmpLastUpdated: Long
                        // lastUpdated is kept as the full Long and not narrowed like the ids.
                        _tmpLastUpdated = _stmtAndReturn.getLong(_columnIndexOfLastUpdated)
                        _item = StreetViewPlaces(_tmpId,_tmpPlaceImage,_tmpPlaceId,_tmpPlaceName,_tmpLatitude,_tmpLongitude,_tmpIsFave,_tmpPlaceType,_tmpLastUpdated)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmtAndReturn.close()
                }
            }
            7 -> {
                // Void has no usable instances, so in practice only null gets past this cast. The
                // result is always the same default instance.
                val _connection: Void? = _connection as Void?
                CameraBinder.defaultInstance
            }
            8 -> {
                // The argument must be a CorruptionException. The branch logs it at warning level
                // and then returns the empty config instance in place of the unreadable data.
                val throwable = _connection as CorruptionException
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", throwable)
                EmptyConfigs.defaultInstance
            }
            9 -> {
                // Casting is the branch's only effect, so the wrong type throws; otherwise it
                // returns Unit.
                val backCallback = _connection as BackCallbackHandle
                Unit
            }
            // Kinds 10 to 15 pass the argument through without a cast.
            10 -> AFa1mSDK.e(_connection)
            11 -> AFa1mSDK.b(_connection)
            12 -> AFa1mSDK.a(_connection)
            13 -> AFa1mSDK.f(_connection)
            14 -> AFa1mSDK.g(_connection)
            15 -> AFa1mSDK.h(_connection)
            // A null argument fails this cast as well, because String here is non-nullable.
            16 -> AFc1aSDK.g(_connection as String)
            // The argument must already be a boxed Byte. An Int, even a small one such as 7, fails
            // the cast.
            17 -> AndroidExtensionsKt.a(_connection as Byte)
            // In this kind the argument is a connection, passed on as is.
            18 -> PurchaseDao_Impl.b(_connection as PurchaseCallback)
            // The mask 48 keeps bits 4 and 5 of uiMode, and the test is for exactly 32. uiMode 33
            // gives 33 and 48 = 32, so true; uiMode 17 gives 16, so false.
            19 -> (((_connection as Resources).configuration.uiMode and 48) == 32)
            20 -> {
                // Indents a line by four spaces; blank lines shorter than the indent become the indent.
                val line = _connection as String
                // Examples: a two-space line becomes four spaces, a six-space line stays as it is,
                // and ab becomes four spaces followed by ab.
                if (line.isBlank()) {
                    if (line.length < 4) "    " else line
                } else {
                    "    " + line
                }
            }
            // Only the key of the entry is used; the rest of the entry is ignored.
            21 -> ScreenLookup.lookup((_connection as LookupEntry).key)
            // Returns true only for a null argument; any object, even an empty one, gives false.
            22 -> (_connection == null)
            23 -> {
                kotlin.jvm.internal.Intrinsics.checkNotNull(_connection)
                throw NullPointerException()
            }
            // Kinds 24 to 28 each cast the argument to a single expected type and pass it on.
            24 -> B1.a(_connection as AppSetIdInfo)
            25 -> Jh.a(_connection as I2)
            26 -> Lg.a(_connection as String)
            27 -> Lg.b(_connection as String)
            28 -> Se.a(_connection as MutableMap.MutableEntry<*, *>)
            else -> Vg.a(_connection as Wg)
        }
    }
}
