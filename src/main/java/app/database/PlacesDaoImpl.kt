/*
 * Implements PlacesDao on a Room database, turning each call into either a one-shot operation or
 * an observable query. Writes go through action objects that receive this DAO, the entity and a
 * selector integer. Adds and updates suspend through performSuspending, while both deletes and
 * every static read block the calling thread through performBlocking. LiveData methods register a
 * query object with the invalidation tracker under one table name each, so observers re-query when
 * that table changes. The adapter fields are built once per DAO instance and are public.
 */
package app.database

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import app.database.schema.EntityDeleteUpdater
import app.database.schema.EntityInserter
import app.database.schema.LocationQuery
import app.database.schema.QueryMapper
import com.fenberia.penorama.liveearthmap.database.streetView.CurrentLocation
import com.fenberia.penorama.liveearthmap.database.streetView.HistoryLocation
import com.fenberia.penorama.liveearthmap.database.streetView.PinLocation
import com.fenberia.penorama.liveearthmap.database.streetView.PlacesDao
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces
import on.CamModel
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending

/**
 * Reads call performBlocking with (true, false) and writes with (false, true); the
 * integer passed to each action or query picks its operation.
 */
@Suppress("UNCHECKED_CAST")
class PlacesDaoImpl(val database: RoomDatabase) : PlacesDao {

    // Each adapter instance is selected by the index passed to its constructor.
    val insertAdapterOne: EntityInserter = EntityInserter(1)

    val insertAdapterTwo: EntityInserter = EntityInserter(2)

    val insertAdapterThree: EntityInserter = EntityInserter(3)

    val insertAdapterFour: EntityInserter = EntityInserter(4)

    val insertAdapterFive: EntityInserter = EntityInserter(5)

    /**
     * These use indices 1 to 5, matching the inserters above, though they are declared in a
     * different order.
     */
    val updateAdapterTwo: EntityDeleteUpdater = EntityDeleteUpdater(2)

    val updateAdapterThree: EntityDeleteUpdater = EntityDeleteUpdater(3)

    val updateAdapterFour: EntityDeleteUpdater = EntityDeleteUpdater(4)

    val updateAdapterFive: EntityDeleteUpdater = EntityDeleteUpdater(5)

    val updateAdapterOne: EntityDeleteUpdater = EntityDeleteUpdater(1)

    override suspend fun addLocation(location: CurrentLocation) {
        // Selector 0 on CurrentLocationWriteAction is the add path; deleteSavedLocation passes 1
        // to the same action type.
        performSuspending(database, false, true, CurrentLocationWriteAction(this, location, 0))
    }

    override suspend fun addPlaces(places: StreetViewPlaces) {
        performSuspending(database, false, true, StreetViewPlaceWriteAction(this, places, 0))
    }

    override suspend fun addPinLocation(location: PinLocation) {
        // Pin locations reverse the pattern of the other actions: 1 is passed here for the add and
        // 0 in deleteSavedPinLocation.
        performSuspending(database, false, true, PinLocationWriteAction(this, location, 1))
    }

    override suspend fun addLiveCam(cam: CamModel) {
        performSuspending(database, false, true, LiveCamWriteAction(this, cam, 0))
    }

    override suspend fun addHistoryLocation(location: HistoryLocation) {
        performSuspending(database, false, true, HistoryLocationWriteAction(this, location, 0))
    }

    override fun deleteSavedLocation(historyLocation: CurrentLocation) {
        // Unlike the adds and updates, this delete is not suspending and blocks the calling thread
        // until the write transaction completes.
        performBlocking(database, false, true, CurrentLocationWriteAction(this, historyLocation, 1))
    }

    override fun deleteSavedPinLocation(historyLocation: PinLocation) {
        performBlocking(database, false, true, PinLocationWriteAction(this, historyLocation, 0))
    }

    override suspend fun updatePlaces(places: StreetViewPlaces) {
        // For StreetViewPlaceWriteAction and LiveCamWriteAction, selector 1 is the update and 0
        // the add.
        performSuspending(database, false, true, StreetViewPlaceWriteAction(this, places, 1))
    }

    override suspend fun updateLiveCam(cam: CamModel) {
        performSuspending(database, false, true, LiveCamWriteAction(this, cam, 1))
    }

    override fun deleteHistory(historyLocation: HistoryLocation) {
        performBlocking(database, false, true, HistoryLocationWriteAction(this, historyLocation, 1))
    }

    override fun getFavouriteCamByLiveData(camType: String, isFav: Boolean): LiveData<List<CamModel>> {
        // The false argument means the query runs without a transaction. The cast checks only
        // LiveData at runtime, so a query index that produced other row types would fail when an
        // observer reads an element. The same filters use index 3 in getFavouriteCamStatic.
        return database.invalidationTracker.createLiveData(arrayOf("cam_table"), false, StreetViewPlaceQuery(1, camType, isFav)) as LiveData<List<CamModel>>
    }

    override fun getFavouritePlaceByLiveData(placeType: String, isFav: Boolean): LiveData<List<StreetViewPlaces>> {
        return database.invalidationTracker.createLiveData(arrayOf("places_table"), false, StreetViewPlaceQuery(2, placeType, isFav)) as LiveData<List<StreetViewPlaces>>
    }

    override fun getLocations(): LiveData<List<CurrentLocation>> {
        // QueryMapper takes only an index, for queries with no filter arguments: 3 for saved
        // locations, 4 for pin locations, and 5 and 6 for history.
        return database.invalidationTracker.createLiveData(arrayOf("save_location"), false, QueryMapper(3)) as LiveData<List<CurrentLocation>>
    }

    override fun getPlaceByLiveData(placeType: String): LiveData<List<StreetViewPlaces>> {
        // LocationQuery puts the filter string first and the index second, the reverse of
        // StreetViewPlaceQuery's order.
        return database.invalidationTracker.createLiveData(arrayOf("places_table"), false, LocationQuery(placeType, 2)) as LiveData<List<StreetViewPlaces>>
    }

    override fun getPinLocations(): LiveData<List<PinLocation>> {
        return database.invalidationTracker.createLiveData(arrayOf("pin_location"), false, QueryMapper(4)) as LiveData<List<PinLocation>>
    }

    override fun getPlacesStatic(placeType: String): List<StreetViewPlaces> {
        val sql = LocationQuery(placeType, 5)
        // This is a read-only call without a transaction on the calling thread, and the returned
        // list is cast without checking its elements.
        return performBlocking(database, true, false, sql) as List<StreetViewPlaces>
    }

    override fun getCamStatic(camType: String): List<CamModel> {
        val sql = LocationQuery(camType, 1)
        return performBlocking(database, true, false, sql) as List<CamModel>
    }

    override fun getPlacesStaticFavourite(placeType: String, isFav: Boolean): List<StreetViewPlaces> {
        val sql = StreetViewPlaceQuery(0, placeType, isFav)
        return performBlocking(database, true, false, sql) as List<StreetViewPlaces>
    }

    override fun getFavouriteCamStatic(camType: String, isFav: Boolean): List<CamModel> {
        val sql = StreetViewPlaceQuery(3, camType, isFav)
        return performBlocking(database, true, false, sql) as List<CamModel>
    }

    override fun getCamByLiveData(camType: String): LiveData<List<CamModel>> {
        return database.invalidationTracker.createLiveData(arrayOf("cam_table"), false, LocationQuery(camType, 3)) as LiveData<List<CamModel>>
    }

    override fun nameCheck(name: String): List<PinLocation> {
        // The return type is a non-null list, so a name with no match comes back as an empty list.
        val sql = LocationQuery(name, 4)
        return performBlocking(database, true, false, sql) as List<PinLocation>
    }

    override fun getHistoryLocations(): LiveData<List<HistoryLocation>> {
        return database.invalidationTracker.createLiveData(arrayOf("history_locations"), false, QueryMapper(5)) as LiveData<List<HistoryLocation>>
    }

    override fun getHistoricalPlaceByLiveData(): List<HistoryLocation> {
        // Runs once on the calling thread and returns a plain list rather than LiveData, using
        // index 6 of the same QueryMapper family as getHistoryLocations.
        return performBlocking(database, true, false, QueryMapper(6)) as List<HistoryLocation>
    }
}
