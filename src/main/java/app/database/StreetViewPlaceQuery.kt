/*
 * Reads places or cams from SQLite for one type string and favourite flag, with kind choosing the
 * table and the ordering. Each branch prepares a statement, binds the type text at index 1 and the
 * flag as 0 or 1 at index 2, resolves column positions once, then steps through every row,
 * building a StreetViewPlaces or CamModel into an untyped list. The statement is closed in a
 * finally block so a failed bind, lookup or read still releases it. Kinds 0 and 2 read
 * places_table, newest first and unordered respectively; 1 and any other value read cam_table,
 * unordered and newest first respectively.
 */
package app.database

import androidx.room.util.getColumnIndexOrThrow
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces
import androidx.sqlite.SQLiteConnection as PurchaseCallback
import on.CamModel

    /**
     * The constructor fixes the whole query: kind picks table and ordering, placeType is matched
     * against placeType or camType, and isFave against isFave or camFav.
     */
    class StreetViewPlaceQuery(
        val kind: Int,
        val placeType: String,
        val isFave: Boolean
    ) : (PurchaseCallback) -> List<Any> {
        /**
         * Runs on a connection supplied and kept by the caller; only the statement prepared here
         * is closed. The returned list is empty when no row matches.
         */
        override fun invoke(_connection: PurchaseCallback): List<Any> {
            val placeTypeValue = placeType
            // SQLite has no boolean type, so the flag is bound as an integer: true becomes 1 and
            // false 0, mirroring how the readers below turn any nonzero column back into true.
            val faveValue = if (isFave) 1 else 0
            // Dispatch by kind: 0 places newest first, 1 cams unordered, 2 places unordered, and
            // every other value, negative ones included, cams newest first.
            return when (kind) {
                0 -> {
                    // Descending lastUpdated puts the largest stamp first, so rows stamped 300,
                    // 100 and 200 come back as 300, 200, 100.
                    val _stmt = _connection.prepare("select * from places_table where placeType = ? and isFave = ? order by lastUpdated desc")
                    val _result: MutableList<Any> = mutableListOf()
                    // Everything after prepare sits inside try, so the finally block closes the
                    // statement even when a bind, a column lookup or a row read throws.
                    try {
                        // Bind positions are 1-based: index 1 is the first question mark
                        // (placeType) and index 2 the second (isFave).
                        var _argIndex = 1
                        _stmt.bindText(_argIndex, placeTypeValue)
                        _argIndex = 2
                        _stmt.bindLong(_argIndex, faveValue.toLong())
                        // Positions are looked up by name once, before the loop, because select
                        // star fixes no column order; a missing column throws here, before any row
                        // is read.
                        val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                        val _columnIndexOfPlaceImage = getColumnIndexOrThrow(_stmt, "placeImage")
                        val _columnIndexOfPlaceId = getColumnIndexOrThrow(_stmt, "placeId")
                        val _columnIndexOfPlaceName = getColumnIndexOrThrow(_stmt, "placeName")
                        val _columnIndexOfLatitude = getColumnIndexOrThrow(_stmt, "latitude")
                        val _columnIndexOfLongitude = getColumnIndexOrThrow(_stmt, "longitude")
                        val _columnIndexOfIsFave = getColumnIndexOrThrow(_stmt, "isFave")
                        val _columnIndexOfPlaceType = getColumnIndexOrThrow(_stmt, "placeType")
                        val _columnIndexOfLastUpdated = getColumnIndexOrThrow(_stmt, "lastUpdated")
                        // step returns true while a row is available and false after the last one,
                        // so a query with no match leaves the loop at once.
                        while (_stmt.step()) {
                            val _item: StreetViewPlaces
                            val _tmpId: Int
                            // Integer columns come back as Long and are narrowed to Int; a stored
                            // value outside Int range wraps instead of failing.
                            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                            val _tmpPlaceImage: Int
                            _tmpPlaceImage = _stmt.getLong(_columnIndexOfPlaceImage).toInt()
                            val _tmpPlaceId: String
                            _tmpPlaceId = _stmt.getText(_columnIndexOfPlaceId)
                            val _tmpPlaceName: String
                            _tmpPlaceName = _stmt.getText(_columnIndexOfPlaceName)
                            val _tmpLatitude: Double
                            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                            val _tmpLongitude: Double
                            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                            val _tmpIsFave: Boolean
                            val _tmp: Int
                            _tmp = _stmt.getLong(_columnIndexOfIsFave).toInt()
                            // Any nonzero value reads as true, so a stored 2 still counts as a
                            // favourite; only 0 gives false.
                            _tmpIsFave = _tmp != 0
                            val _tmpPlaceType: String
                            _tmpPlaceType = _stmt.getText(_columnIndexOfPlaceType)
                            val _tmpLastUpdated: Long
                            _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
                            // Arguments are positional and follow StreetViewPlaces' constructor
                            // order; swapping latitude and longitude would still compile, both
                            // being Double, and would silently mis-map the row.
                            _item = StreetViewPlaces(_tmpId,_tmpPlaceImage,_tmpPlaceId,_tmpPlaceName,_tmpLatitude,_tmpLongitude,_tmpIsFave,_tmpPlaceType,_tmpLastUpdated)
                            _result.add(_item)
                        }
                    } finally {
                            // Closing in finally releases the prepared statement on both the
                            // normal and the exceptional path, while the connection itself stays
                            // open.
                            _stmt.close()
                        }
                    // The list is filled completely and returned only after the statement is
                    // closed, so callers never hold a live cursor.
                    _result
                }
                1 -> {
                    // The same placeType value and flag are matched against camType and camFav;
                    // with no ORDER BY, rows arrive in whatever order SQLite yields.
                    val _stmt = _connection.prepare("select * from cam_table where camType = ? and camFav = ?")
                    val _result: MutableList<Any> = mutableListOf()
                    try {
                        var _argIndex = 1
                        _stmt.bindText(_argIndex, placeTypeValue)
                        _argIndex = 2
                        _stmt.bindLong(_argIndex, faveValue.toLong())
                        // cam_table has its own column set, so positions are resolved again for
                        // this statement.
                        val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                        val _columnIndexOfCamCountry = getColumnIndexOrThrow(_stmt, "camCountry")
                        val _columnIndexOfCamName = getColumnIndexOrThrow(_stmt, "camName")
                        val _columnIndexOfCamCity = getColumnIndexOrThrow(_stmt, "camCity")
                        val _columnIndexOfCamType = getColumnIndexOrThrow(_stmt, "camType")
                        val _columnIndexOfCamUrl = getColumnIndexOrThrow(_stmt, "camUrl")
                        val _columnIndexOfCamLatitude = getColumnIndexOrThrow(_stmt, "camLatitude")
                        val _columnIndexOfCamLongitude = getColumnIndexOrThrow(_stmt, "camLongitude")
                        val _columnIndexOfCamFlag = getColumnIndexOrThrow(_stmt, "camFlag")
                        val _columnIndexOfCamFav = getColumnIndexOrThrow(_stmt, "camFav")
                        val _columnIndexOfLastUpdated = getColumnIndexOrThrow(_stmt, "lastUpdated")
                        while (_stmt.step()) {
                            val _item: CamModel
                            val _tmpId: Int
                            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                            val _tmpCamCountry: String
                            _tmpCamCountry = _stmt.getText(_columnIndexOfCamCountry)
                            val _tmpCamName: String
                            _tmpCamName = _stmt.getText(_columnIndexOfCamName)
                            val _tmpCamCity: String
                            _tmpCamCity = _stmt.getText(_columnIndexOfCamCity)
                            val _tmpCamType: String
                            _tmpCamType = _stmt.getText(_columnIndexOfCamType)
                            val _tmpCamUrl: String
                            _tmpCamUrl = _stmt.getText(_columnIndexOfCamUrl)
                            val _tmpCamLatitude: String
                            // Cam coordinates are read as text with getText, unlike place
                            // coordinates, which are read with getDouble.
                            _tmpCamLatitude = _stmt.getText(_columnIndexOfCamLatitude)
                            val _tmpCamLongitude: String
                            _tmpCamLongitude = _stmt.getText(_columnIndexOfCamLongitude)
                            val _tmpCamFlag: String
                            _tmpCamFlag = _stmt.getText(_columnIndexOfCamFlag)
                            val _tmpCamFav: Boolean
                            val _tmp_1: Int
                            _tmp_1 = _stmt.getLong(_columnIndexOfCamFav).toInt()
                            // The same nonzero-means-true rule as for isFave applies to camFav.
                            _tmpCamFav = _tmp_1 != 0
                            val _tmpLastUpdated: Long
                            _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
                            // CamModel takes eleven positional arguments, eight of them
                            // consecutive Strings from camCountry to camFlag, so any reordering
                            // among those still compiles and silently mis-maps the row.
                            _item = CamModel(_tmpId,_tmpCamCountry,_tmpCamName,_tmpCamCity,_tmpCamType,_tmpCamUrl,_tmpCamLatitude,_tmpCamLongitude,_tmpCamFlag,_tmpCamFav,_tmpLastUpdated)
                            _result.add(_item)
                        }
                    } finally {
                            // Released whatever happened above, as in the places branches.
                            _stmt.close()
                        }
                    _result
                }
                2 -> {
                    // The same filter as kind 0 but without ORDER BY, so the order of the results
                    // is not defined.
                    val _stmt = _connection.prepare("select * from places_table where placeType = ? and isFave = ?")
                    val _result: MutableList<Any> = mutableListOf()
                    try {
                        var _argIndex = 1
                        _stmt.bindText(_argIndex, placeTypeValue)
                        _argIndex = 2
                        _stmt.bindLong(_argIndex, faveValue.toLong())
                        val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                        val _columnIndexOfPlaceImage = getColumnIndexOrThrow(_stmt, "placeImage")
                        val _columnIndexOfPlaceId = getColumnIndexOrThrow(_stmt, "placeId")
                        val _columnIndexOfPlaceName = getColumnIndexOrThrow(_stmt, "placeName")
                        val _columnIndexOfLatitude = getColumnIndexOrThrow(_stmt, "latitude")
                        val _columnIndexOfLongitude = getColumnIndexOrThrow(_stmt, "longitude")
                        val _columnIndexOfIsFave = getColumnIndexOrThrow(_stmt, "isFave")
                        val _columnIndexOfPlaceType = getColumnIndexOrThrow(_stmt, "placeType")
                        val _columnIndexOfLastUpdated = getColumnIndexOrThrow(_stmt, "lastUpdated")
                        while (_stmt.step()) {
                            val _item: StreetViewPlaces
                            val _tmpId: Int
                            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                            val _tmpPlaceImage: Int
                            _tmpPlaceImage = _stmt.getLong(_columnIndexOfPlaceImage).toInt()
                            val _tmpPlaceId: String
                            _tmpPlaceId = _stmt.getText(_columnIndexOfPlaceId)
                            val _tmpPlaceName: String
                            _tmpPlaceName = _stmt.getText(_columnIndexOfPlaceName)
                            val _tmpLatitude: Double
                            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                            val _tmpLongitude: Double
                            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                            val _tmpIsFave: Boolean
                            val _tmp_2: Int
                            _tmp_2 = _stmt.getLong(_columnIndexOfIsFave).toInt()
                            _tmpIsFave = _tmp_2 != 0
                            val _tmpPlaceType: String
                            _tmpPlaceType = _stmt.getText(_columnIndexOfPlaceType)
                            val _tmpLastUpdated: Long
                            _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
                            // Built in the same argument order as in kind 0, so both place
                            // branches yield identical objects for the same row.
                            _item = StreetViewPlaces(_tmpId,_tmpPlaceImage,_tmpPlaceId,_tmpPlaceName,_tmpLatitude,_tmpLongitude,_tmpIsFave,_tmpPlaceType,_tmpLastUpdated)
                            _result.add(_item)
                        }
                    } finally {
                            _stmt.close()
                        }
                    _result
                }
                else -> {
                    // Cam query with the newest lastUpdated first; it differs from kind 1 only in
                    // its ORDER BY clause.
                    val _stmt = _connection.prepare("select * from cam_table where camType = ? and camFav = ? order by lastUpdated desc")
                    val _result: MutableList<Any> = mutableListOf()
                    try {
                        var _argIndex = 1
                        _stmt.bindText(_argIndex, placeTypeValue)
                        _argIndex = 2
                        _stmt.bindLong(_argIndex, faveValue.toLong())
                        val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                        val _columnIndexOfCamCountry = getColumnIndexOrThrow(_stmt, "camCountry")
                        val _columnIndexOfCamName = getColumnIndexOrThrow(_stmt, "camName")
                        val _columnIndexOfCamCity = getColumnIndexOrThrow(_stmt, "camCity")
                        val _columnIndexOfCamType = getColumnIndexOrThrow(_stmt, "camType")
                        val _columnIndexOfCamUrl = getColumnIndexOrThrow(_stmt, "camUrl")
                        val _columnIndexOfCamLatitude = getColumnIndexOrThrow(_stmt, "camLatitude")
                        val _columnIndexOfCamLongitude = getColumnIndexOrThrow(_stmt, "camLongitude")
                        val _columnIndexOfCamFlag = getColumnIndexOrThrow(_stmt, "camFlag")
                        val _columnIndexOfCamFav = getColumnIndexOrThrow(_stmt, "camFav")
                        val _columnIndexOfLastUpdated = getColumnIndexOrThrow(_stmt, "lastUpdated")
                        while (_stmt.step()) {
                            val _item: CamModel
                            val _tmpId: Int
                            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                            val _tmpCamCountry: String
                            _tmpCamCountry = _stmt.getText(_columnIndexOfCamCountry)
                            val _tmpCamName: String
                            _tmpCamName = _stmt.getText(_columnIndexOfCamName)
                            val _tmpCamCity: String
                            _tmpCamCity = _stmt.getText(_columnIndexOfCamCity)
                            val _tmpCamType: String
                            _tmpCamType = _stmt.getText(_columnIndexOfCamType)
                            val _tmpCamUrl: String
                            _tmpCamUrl = _stmt.getText(_columnIndexOfCamUrl)
                            val _tmpCamLatitude: String
                            _tmpCamLatitude = _stmt.getText(_columnIndexOfCamLatitude)
                            val _tmpCamLongitude: String
                            _tmpCamLongitude = _stmt.getText(_columnIndexOfCamLongitude)
                            val _tmpCamFlag: String
                            _tmpCamFlag = _stmt.getText(_columnIndexOfCamFlag)
                            val _tmpCamFav: Boolean
                            val _tmp_3: Int
                            _tmp_3 = _stmt.getLong(_columnIndexOfCamFav).toInt()
                            _tmpCamFav = _tmp_3 != 0
                            val _tmpLastUpdated: Long
                            // lastUpdated is kept as a full Long, the same value the ORDER BY
                            // sorted on.
                            _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
                            _item = CamModel(_tmpId,_tmpCamCountry,_tmpCamName,_tmpCamCity,_tmpCamType,_tmpCamUrl,_tmpCamLatitude,_tmpCamLongitude,_tmpCamFlag,_tmpCamFav,_tmpLastUpdated)
                            _result.add(_item)
                        }
                    } finally {
                            _stmt.close()
                        }
                    // Cam branches return CamModel elements and place branches StreetViewPlaces,
                    // all typed as Any, so callers must cast according to the kind they passed.
                    _result
                }
            }
        }
    }
