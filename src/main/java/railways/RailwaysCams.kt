/*
 * Exposes only the place database, which the implementing screen supplies for reading its
 * favourites.
 */
package railways

import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase

/**
 * A screen of the favourite railway cams: the favourites loader (r_2) reads them through db and
 * hands them back to the screen.
 */
interface RailwaysCams {
    val db: PlaceDatabase
}
