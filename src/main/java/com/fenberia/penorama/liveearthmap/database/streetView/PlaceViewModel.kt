/*
 * Gives UI code one entry point for writing to the places database. The init block gets the DAO
 * from PlaceDatabase.getDatabase and wraps it in a PlaceRepository. Each method hands its entity
 * to the matching repository call. Most methods launch on Dispatchers.IO in viewModelScope and
 * return at once, so a read made straight after may not see the write yet, and pending writes are
 * cancelled when the ViewModel is cleared.
 */
package com.fenberia.penorama.liveearthmap.database.streetView

import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import on.CamModel

@Keep
class PlaceViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * It is assigned once in init. Because it is public, callers can also use the repository
     * directly, without the IO launching done below.
     */
    val repository: PlaceRepository

    init {
        val placesDao = PlaceDatabase.getDatabase(application).placesDao()
        repository = PlaceRepository(placesDao)
    }


    fun addPlace(place: StreetViewPlaces) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.addPlace(place)
        }
    }


    fun addLiveCam(liveCamData: CamModel) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.addLiveCam(liveCamData)
        }
    }

    /**
     * This updates only an existing row matched by primary key, so an unsaved CamModel changes
     * nothing. It returns once the row is written, so a favourites list reloaded next shows it.
     */
    fun updateLiveCam(liveCamData: CamModel) {
        // runBlocking holds the calling thread, even if that is the main thread, until the update
        // on the IO dispatcher finishes.
        kotlinx.coroutines.runBlocking(Dispatchers.IO) {
            repository.updateLiveCam(liveCamData)
        }
    }

    fun addLocation(location: CurrentLocation) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.addLocation(location)
        }
    }

    fun addPinLocation(location: PinLocation) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.addPinLocation(location)
        }
    }

    /**
     * The repository delete is not suspend, so launching it on IO keeps its blocking DAO call off
     * the caller's thread.
     */
    fun deleteSavedLocation(location: CurrentLocation) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteSavedLocation(location)
        }
    }

    fun deleteSavedPinLocation(location: PinLocation) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteSavedPinLocation(location)
        }
    }

    fun addHistoryLocation(location: HistoryLocation) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.addHistoryLocation(location)
        }
    }

    fun deleteHistory(location: HistoryLocation) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteHistory(location)
        }
    }

    fun updatePlace(place: StreetViewPlaces) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.updatePlace(place)
        }
    }

}
