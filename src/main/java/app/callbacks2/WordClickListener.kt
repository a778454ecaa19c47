/*
 * Maps a list position to one live-camera category screen and starts that screen from
 * LiveCamActivity with a transition.
 */
package app.callbacks2

import android.app.ActivityOptions
import android.content.Intent
import com.fenberia.penorama.liveearthmap.liveCam.airports.AirportsActivity
import com.fenberia.penorama.liveearthmap.liveCam.animals.AnimalsActivity
import com.fenberia.penorama.liveearthmap.liveCam.beaches.BeachesActivity
import com.fenberia.penorama.liveearthmap.liveCam.cafes.CafesActivity
import com.fenberia.penorama.liveearthmap.liveCam.cities.CitiesActivity
import com.fenberia.penorama.liveearthmap.liveCam.earth.MireZoActivity
import com.fenberia.penorama.liveearthmap.liveCam.news.NewsActivity
import com.fenberia.penorama.liveearthmap.liveCam.railways.RailwaysActivity
import com.fenberia.penorama.liveearthmap.ui.LiveCamActivity

/**
 * Opens the live-camera category at [index] of the list that LiveCamCallback 0 gives: 0 live
 * news, 1 cities, 2 beaches, 3 animals, 4 earth view, 5 cafes, 6 railways, 7 airports. Any other
 * index opens nothing.
 */
class WordClickListener(private val index: Int, private val activity: LiveCamActivity) : () -> Unit {
    override fun invoke() {
        // Out-of-range indices, e.g. -1 or 8, return from invoke before any Intent is built, so
        // nothing starts.
        val screen = when (index) {
            0 -> NewsActivity::class.java
            1 -> CitiesActivity::class.java
            2 -> BeachesActivity::class.java
            3 -> AnimalsActivity::class.java
            // Index 4 opens MireZoActivity, the earth view screen.
            4 -> MireZoActivity::class.java
            5 -> CafesActivity::class.java
            6 -> RailwaysActivity::class.java
            7 -> AirportsActivity::class.java
            else -> return
        }
        // The options bundle asks for the activity's scene transition animation when the new
        // screen starts; the Intent names the screen class picked above.
        activity.startActivity(
            Intent(activity, screen),
            ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
        )
    }
}
