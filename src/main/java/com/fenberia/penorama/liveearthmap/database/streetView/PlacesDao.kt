/*
 * Declares the Room operations for the places, live-cam, current-location, pin-location and
 * history tables, and Room generates the code that runs them. Inserts use REPLACE, so a row with
 * an existing primary key is overwritten. @Update and @Delete act only on rows matched by primary
 * key. Reads come in two forms. The LiveData versions run off the main thread and emit again
 * whenever the table changes. The List versions run synchronously on the calling thread.
 */
package com.fenberia.penorama.liveearthmap.database.streetView

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import on.CamModel

@Keep
@Dao
interface PlacesDao {
    /**
     * With autoGenerate, an id of 0 counts as unset and gets a new key. A place that carries an
     * existing id replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addPlaces(streetViewPlaces: StreetViewPlaces)

    @Update
    suspend fun updatePlaces(streetViewPlaces: StreetViewPlaces)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addLiveCam(camModel: CamModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addLocation(location: CurrentLocation)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addPinLocation(location: PinLocation)

    /**
     * This delete is not suspend and blocks its caller. It matches on the primary key, so an
     * entity that was never saved deletes nothing.
     */
    @Delete
    fun deleteSavedLocation(historyLocation: CurrentLocation)

    @Delete
    fun deleteSavedPinLocation(historyLocation: PinLocation)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addHistoryLocation(location: HistoryLocation)

    @Delete
    fun deleteHistory(historyLocation: HistoryLocation)

    @Update
    suspend fun updateLiveCam(camModel: CamModel)


    /**
     * Rows are ordered by id descending, so with generated ids the newest rows come first.
     */
    @Query("select * from LiveCamSteamer where camType = :camType Order By id DESC")
    fun getCamByLiveData(camType: String): LiveData<List<CamModel>>

    @Query("select * from LiveCamSteamer where camType = :camType Order By id DESC")
    fun getCamStatic(camType: String): List<CamModel>

    /**
     * Room stores a Boolean as the integer 1 or 0, and isFave is bound the same way.
     */
    @Query("select * from LiveCamSteamer where camType = :camType AND isFave = :isFave Order By id DESC")
    fun getFavouriteCamStatic(camType: String, isFave: Boolean): List<CamModel>

    @Query("select * from LiveCamSteamer where camType = :camType AND isFave = :isFave Order By id DESC")
    fun getFavouriteCamByLiveData(camType: String, isFave: Boolean): LiveData<List<CamModel>>

    @Query("select * from placesSetteer where placeType = :placeType Order By id DESC")
    fun getPlaceByLiveData(placeType: String): LiveData<List<StreetViewPlaces>>

    @Query("select * from placesSetteer where placeType = :placeType AND isFave = :isFave Order By id DESC")
    fun getFavouritePlaceByLiveData(placeType: String, isFave: Boolean): LiveData<List<StreetViewPlaces>>

    /**
     * Reads placesSetteer but maps each row onto HistoryLocation by column name. Rows whose
     * placeType is 'HistoryPin' are left out. Despite its name, it returns a plain List on the
     * calling thread.
     */
    @Query("select * from placesSetteer where placeType IS NOT 'HistoryPin' Order By id DESC")
    fun getHistoricalPlaceByLiveData(): List<HistoryLocation>

    @Query("select * from placesSetteer where placeType = :placeType AND isFave = :isFave Order By id DESC")
    fun getPlacesStaticFavourite(placeType: String, isFave: Boolean): List<StreetViewPlaces>


    @Query("select * from placesSetteer where placeType = :placeType Order By id DESC")
    fun getPlacesStatic(placeType: String): List<StreetViewPlaces>


    /**
     * There is no ORDER BY, so the order of rows is not fixed.
     */
    @Query("select * from currentlocation")
    fun getLocations(): LiveData<List<CurrentLocation>>

    @Query("Select * From pinlocation")
    fun getPinLocations(): LiveData<List<PinLocation>>

    /**
     * The one argument is bound to name, code and currency, so a row matches only if all three
     * equal it. Rows from currentlocation are mapped onto PinLocation.
     */
    @Query("SELECt * FROM currentlocation WHERE name = :name AND code =:name AND currency =:name")
    fun nameCheck(name: String): List<PinLocation>

    @Query("select * from historylocation")
    fun getHistoryLocations(): LiveData<List<HistoryLocation>>
}
