/*
 * Declares the database handle through which the favourites loader reads the favourite city cams.
 */
package cities

import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase

/**
 * A screen of the favourite city cams: the favourites loader (r_2) reads them through db and
 * hands them back to the screen.
 */
interface CitiesCams {
    val db: PlaceDatabase
}
