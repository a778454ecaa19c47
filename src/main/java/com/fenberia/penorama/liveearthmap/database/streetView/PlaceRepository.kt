/*
 * Forwards each save, update and delete call for places, live cams, saved and pinned locations and
 * history to the PlacesDao it was built with, and keeps no state of its own. The suspend methods
 * must run inside a coroutine.
 */
package com.fenberia.penorama.liveearthmap.database.streetView

import androidx.annotation.Keep
import on.CamModel

@Keep
class PlaceRepository(private val placesDao: PlacesDao) {
    suspend fun addPlace(place: StreetViewPlaces) {
        placesDao.addPlaces(place)
    }

    suspend fun updateLiveCam(camModel: CamModel) {
        placesDao.updateLiveCam(camModel)
    }

    suspend fun addLiveCam(camModel: CamModel) {
        placesDao.addLiveCam(camModel)
    }

    suspend fun addLocation(location: CurrentLocation) {
        placesDao.addLocation(location)
    }


    suspend fun addPinLocation(location: PinLocation) {
        placesDao.addPinLocation(location)
    }


    /**
     * This is not suspend, so the DAO delete runs on whatever thread calls it, and the caller must
     * keep it off the main thread.
     */
    fun deleteSavedLocation(location: CurrentLocation) {
        placesDao.deleteSavedLocation(location)
    }

    fun deleteSavedPinLocation(location: PinLocation) {
        placesDao.deleteSavedPinLocation(location)
    }

    suspend fun addHistoryLocation(location: HistoryLocation) {
        placesDao.addHistoryLocation(location)
    }

    fun deleteHistory(location: HistoryLocation) {
        placesDao.deleteHistory(location)
    }

    suspend fun updatePlace(place: StreetViewPlaces) {
        placesDao.updatePlaces(place)
    }

}
