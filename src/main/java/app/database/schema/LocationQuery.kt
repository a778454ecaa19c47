/*
 * Runs one filtered SELECT on a given SQLite connection, imported as PurchaseCallback, and maps
 * each row into a list of models. The constructor string is bound as the single filter value, and
 * the integer picks the query. Selector 0 reads clocks by zone, 1 and 3 read cams by camType, 4
 * reads saved locations by name, and 2 or any other value reads places by placeType. The object is
 * itself a function from Any? to Any?, so a caller passes the connection in and casts the returned
 * list. Each query prepares, steps and closes its own statement.
 */
package app.database.schema

import androidx.sqlite.SQLiteConnection as PurchaseCallback
import androidx.sqlite.SQLiteStatement as SqliteStatement
import androidx.room.util.getColumnIndexOrThrow
import on.CamModel
import com.fenberia.penorama.liveearthmap.database.streetView.CurrentLocation
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces
import java.util.ArrayList

/**
 * `$targetTableName` is not used as a table name. It is the value bound to the query's only
 * placeholder and compared with name, camType, placeType or zone.
 */
class LocationQuery(val `$targetTableName`: String, val `$arguments`: Int) : (Any?) -> Any? {
    /**
     * The argument must be the connection; anything else fails the cast with ClassCastException.
     * Selectors 1 and 3 run the same query, as do 2 and every value from 5 up.
     */
    override fun invoke(p1: Any?): Any? = when (this.`$arguments`) {
        0 -> queryClocks(p1 as PurchaseCallback)
        1 -> queryCams(p1 as PurchaseCallback)
        2 -> queryPlaces(p1 as PurchaseCallback)
        3 -> queryCams(p1 as PurchaseCallback)
        4 -> queryCurrentLocations(p1 as PurchaseCallback)
        else -> queryPlaces(p1 as PurchaseCallback)
    }

    private fun queryCurrentLocations(param1: PurchaseCallback): List<CurrentLocation> {
        // The statement is prepared before the try, so the finally below closes it even when a
        // column lookup or row read throws.
        val statement: SqliteStatement = param1.prepare("select * from save_location where name = ?")

        try {
            statement.bindText(1, this.`$targetTableName`)
            // Because select * does not fix the column order, each index is looked up by name.
            // getColumnIndexOrThrow throws if a column is missing.
            val pkColumnIndex = getColumnIndexOrThrow(statement, "id")
            val nameColumnIndex = getColumnIndexOrThrow(statement, "name")
            val latColumnIndex = getColumnIndexOrThrow(statement, "lat")
            val lngColumnIndex = getColumnIndexOrThrow(statement, "lng")
            val timeColumnIndex = getColumnIndexOrThrow(statement, "time")
            val result: MutableList<CurrentLocation> = ArrayList()

            // step returns true while another row is available. When no row matches, the loop
            // never runs and an empty list is returned.
            while (statement.step()) {
                val name: String?
                val lat: Double?
                val lng: Double?
                val time: String?
                val id: Int = statement.getLong(pkColumnIndex).toInt()
                // Checking isNull before reading turns a NULL column into a Kotlin null instead of
                // a default value. For example, a row saved with no time yields time = null.
                if (statement.isNull(nameColumnIndex)) {
                    name = null
                } else {
                    name = statement.getText(nameColumnIndex)
                }

                if (statement.isNull(latColumnIndex)) {
                    lat = null
                } else {
                    lat = statement.getDouble(latColumnIndex)
                }

                if (statement.isNull(lngColumnIndex)) {
                    lng = null
                } else {
                    lng = statement.getDouble(lngColumnIndex)
                }

                if (statement.isNull(timeColumnIndex)) {
                    time = null
                } else {
                    time = statement.getText(timeColumnIndex)
                }

                // The id is read as a long and narrowed to the model's Int.
                val item = CurrentLocation(id, name, lat, lng, time)
                result.add(item)
            }

            // The mutable list is returned under the read-only List type.
            return result as List<CurrentLocation>
        } finally {
            statement.close()
        }
    }

    private fun queryCams(param1: PurchaseCallback): List<CamModel> {
        // Finds cams whose camType equals the bound string exactly. The trailing space in the SQL
        // has no effect on the match.
        val statement: SqliteStatement = param1.prepare("select * from cam_table where camType = ? ")

        try {
            statement.bindText(1, this.`$targetTableName`)
            val pkColumnIndex = getColumnIndexOrThrow(statement, "id")
            val camCountryColumnIndex = getColumnIndexOrThrow(statement, "camCountry")
            val camNameColumnIndex = getColumnIndexOrThrow(statement, "camName")
            val camCityColumnIndex = getColumnIndexOrThrow(statement, "camCity")
            val camTypeColumnIndex = getColumnIndexOrThrow(statement, "camType")
            val camUrlColumnIndex = getColumnIndexOrThrow(statement, "camUrl")
            val camLatitudeColumnIndex = getColumnIndexOrThrow(statement, "camLatitude")
            val camLongitudeColumnIndex = getColumnIndexOrThrow(statement, "camLongitude")
            val camFlagColumnIndex = getColumnIndexOrThrow(statement, "camFlag")
            val camFavColumnIndex = getColumnIndexOrThrow(statement, "camFav")
            val lastUpdatedColumnIndex = getColumnIndexOrThrow(statement, "lastUpdated")
            val result: MutableList<CamModel> = ArrayList()

            // Cam columns map to non-null model fields, so they are read directly with no isNull
            // check.
            while (statement.step()) {
                val camCountry: String
                val camName: String
                val camCity: String
                val camType: String
                val camUrl: String
                val camLatitude: String
                val camLongitude: String
                val camFlag: String
                val lastUpdated: Long
                val id: Int = statement.getLong(pkColumnIndex).toInt()
                camCountry = statement.getText(camCountryColumnIndex)
                camName = statement.getText(camNameColumnIndex)
                camCity = statement.getText(camCityColumnIndex)
                camType = statement.getText(camTypeColumnIndex)
                camUrl = statement.getText(camUrlColumnIndex)
                camLatitude = statement.getText(camLatitudeColumnIndex)
                camLongitude = statement.getText(camLongitudeColumnIndex)
                camFlag = statement.getText(camFlagColumnIndex)
                // Any nonzero stored value counts as a favourite. For example, 1 gives true and 0
                // gives false, mirroring how the inserter writes the flag.
                val camFav: Boolean = statement.getLong(camFavColumnIndex).toInt() != 0
                lastUpdated = statement.getLong(lastUpdatedColumnIndex)
                val item = CamModel(id, camCountry, camName, camCity, camType, camUrl, camLatitude, camLongitude, camFlag, camFav, lastUpdated)
                result.add(item)
            }

            return result as List<CamModel>
        } finally {
            // Closing in finally releases the statement on both normal return and exception.
            statement.close()
        }
    }

    private fun queryPlaces(param1: PurchaseCallback): List<StreetViewPlaces> {
        // Finds places whose placeType equals the bound string.
        val statement: SqliteStatement = param1.prepare("select * from places_table where placeType = ? ")

        try {
            statement.bindText(1, this.`$targetTableName`)
            val pkColumnIndex = getColumnIndexOrThrow(statement, "id")
            val placeImageColumnIndex = getColumnIndexOrThrow(statement, "placeImage")
            val placeIdColumnIndex = getColumnIndexOrThrow(statement, "placeId")
            val placeNameColumnIndex = getColumnIndexOrThrow(statement, "placeName")
            val latitudeColumnIndex = getColumnIndexOrThrow(statement, "latitude")
            val longitudeColumnIndex = getColumnIndexOrThrow(statement, "longitude")
            val isFaveColumnIndex = getColumnIndexOrThrow(statement, "isFave")
            val placeTypeColumnIndex = getColumnIndexOrThrow(statement, "placeType")
            val lastUpdatedColumnIndex = getColumnIndexOrThrow(statement, "lastUpdated")
            val result: MutableList<StreetViewPlaces> = ArrayList()

            while (statement.step()) {
                val placeId: String
                val placeName: String
                val latitude: Double
                val longitude: Double
                val placeType: String
                val lastUpdated: Long
                val id: Int = statement.getLong(pkColumnIndex).toInt()
                // placeImage was written as a long, so it is read back as a long and narrowed to
                // Int.
                val placeImage: Int = statement.getLong(placeImageColumnIndex).toInt()
                placeId = statement.getText(placeIdColumnIndex)
                placeName = statement.getText(placeNameColumnIndex)
                latitude = statement.getDouble(latitudeColumnIndex)
                longitude = statement.getDouble(longitudeColumnIndex)
                // The stored 1 or 0 is converted back into the isFave boolean.
                val isFave: Boolean = statement.getLong(isFaveColumnIndex).toInt() != 0
                placeType = statement.getText(placeTypeColumnIndex)
                lastUpdated = statement.getLong(lastUpdatedColumnIndex)
                val item = StreetViewPlaces(id, placeImage, placeId, placeName, latitude, longitude, isFave, placeType, lastUpdated)
                result.add(item)
            }

            return result as List<StreetViewPlaces>
        } finally {
            statement.close()
        }
    }

    private fun queryClocks(param1: PurchaseCallback): List<Clock2> {
        // Finds clocks whose zone equals the bound string. A row with a NULL zone never matches,
        // since NULL = ? is not true in SQL.
        val statement: SqliteStatement = param1.prepare("select * from clock_table where zone = ?")

        try {
            statement.bindText(1, this.`$targetTableName`)
            val pkColumnIndex = getColumnIndexOrThrow(statement, "id")
            val regionColumnIndex = getColumnIndexOrThrow(statement, "region")
            val zoneColumnIndex = getColumnIndexOrThrow(statement, "zone")
            val codeColumnIndex = getColumnIndexOrThrow(statement, "code")
            val tzColumnIndex = getColumnIndexOrThrow(statement, "tz")
            val coordinatesColumnIndex = getColumnIndexOrThrow(statement, "coordinates")
            val result: MutableList<Clock2> = ArrayList()

            // Every Clock2 column is nullable, so each one is checked with isNull before it is
            // read.
            while (statement.step()) {
                val region: String?
                val zone: String?
                val code: String?
                val tz: String?
                val coordinates: String?
                val id: Int = statement.getLong(pkColumnIndex).toInt()
                if (statement.isNull(regionColumnIndex)) {
                    region = null
                } else {
                    region = statement.getText(regionColumnIndex)
                }

                if (statement.isNull(zoneColumnIndex)) {
                    zone = null
                } else {
                    zone = statement.getText(zoneColumnIndex)
                }

                if (statement.isNull(codeColumnIndex)) {
                    code = null
                } else {
                    code = statement.getText(codeColumnIndex)
                }

                if (statement.isNull(tzColumnIndex)) {
                    tz = null
                } else {
                    tz = statement.getText(tzColumnIndex)
                }

                if (statement.isNull(coordinatesColumnIndex)) {
                    coordinates = null
                } else {
                    coordinates = statement.getText(coordinatesColumnIndex)
                }

                // Clock2 takes its id as the last constructor argument, unlike the other models,
                // which take it first.
                val item = Clock2(region, zone, code, tz, coordinates, id)
                result.add(item)
            }

            return result as List<Clock2>
        } finally {
            // The statement is closed whether mapping succeeds or throws.
            statement.close()
        }
    }
}
