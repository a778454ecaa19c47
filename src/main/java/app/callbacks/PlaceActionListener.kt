/*
 * The two actions a place list hands to its host: saving a place as a favourite and opening it.
 */
package app.callbacks

import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces

/**
 * What a street-sight list screen does for a place in its list: the heart icon saves it as a
 * favourite through [updatePlace], a tap on its image opens it through [onPlaceClick].
 */
interface PlaceActionListener {
    fun updatePlace(place: StreetViewPlaces)

    fun onPlaceClick(place: StreetViewPlaces)
}
