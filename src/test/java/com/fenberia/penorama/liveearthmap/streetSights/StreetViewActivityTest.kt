/*
 * Robolectric tests cover the street view hub screen. The first test waits for the hub's first run
 * to store the sights and checks the stored counts and the OnBoarding preference. It then binds
 * each grid tile and checks which category screen its tap starts. A Geocoder shadow answers name
 * lookups with one known place. With it, the search test checks that a found name starts street
 * view at its coordinates and an unknown one shows the loc_fail toast.
 */
package com.fenberia.penorama.liveearthmap.streetSights

import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Looper
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.io
import com.fenberia.penorama.liveearthmap.liveStreet.bridges.BridgesActivity
import com.fenberia.penorama.liveearthmap.liveStreet.dravario.DravarioActivity
import com.fenberia.penorama.liveearthmap.liveStreet.historical.HistoricalActivity
import com.fenberia.penorama.liveearthmap.liveStreet.mosque.MosqueActivity
import com.fenberia.penorama.liveearthmap.liveStreet.museums.MuseumsActivity
import com.fenberia.penorama.liveearthmap.liveStreet.nationalParks.NationalParksActivity
import com.fenberia.penorama.liveearthmap.liveStreet.pellaRo.PellaRoActivity
import com.fenberia.penorama.liveearthmap.liveStreet.temples.TemplesActivity
import com.fenberia.penorama.liveearthmap.ui.StreetViewActivity
import com.fenberia.penorama.liveearthmap.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/** The street view hub: its first run stores the sights, its grid opens each category, its search. */
@RunWith(RobolectricTestRunner::class)
class StreetViewActivityTest {
    /** The database singleton outlives a test's application: each test opens its own. */
    @Before
    fun freshDatabase() { PlaceDatabase.INSTANCE = null }


    @Test
    fun firstRunStoresTheSightsAndEachTileOpensItsCategory() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(StreetViewActivity::class.java).setup().get()
        val dao = PlaceDatabase.getDatabase(app).placesDao()
        // Each sight is stored by a task of its own: wait until the last of them is in.
        waitFor { io { dao.getPlacesStatic("Museums").size + dao.getPlacesStatic("Bridges").size } >= 24 }
        assertEquals(12, io { dao.getPlacesStatic("Bridges").size })
        assertEquals(12, io { dao.getPlacesStatic("Museums").size })
        // The preference defaults to false when absent, so this fails if the first run never wrote
        // OnBoarding=true to MySharedPref.
        assertTrue(app.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE).getBoolean("OnBoarding", false))

        val rv = activity.findViewById<RecyclerView>(R.id.streetViewRv)
        val adapter = rv.adapter!!
        // Row 3 is the ad row; the eight tiles stand around it.
        val expected = listOf(
            0 to HistoricalActivity::class.java, 1 to BridgesActivity::class.java,
            2 to DravarioActivity::class.java, 4 to PellaRoActivity::class.java,
            5 to NationalParksActivity::class.java, 6 to MosqueActivity::class.java,
            7 to TemplesActivity::class.java, 8 to MuseumsActivity::class.java)
        // Nine rows: eight category tiles plus the ad row at position 3, which is why 3 is missing
        // from the list above.
        assertEquals(9, adapter.itemCount)
        for ((position, screen) in expected) {
            val holder = adapter.createViewHolder(rv, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            assertTrue(holder.itemView.findViewById<TextView>(R.id.text_live_street).text.isNotBlank())
            // Each click is idled and its start popped from the shadow's queue, so the next tile
            // sees only its own start. A tile that starts nothing gives null and fails the name
            // comparison.
            holder.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("tile $position", screen.name, shadowOf(activity).nextStartedActivity?.component?.className)
        }
    }

    /** The platform's geocoder service, which Robolectric lacks: it knows one place. */
    @Implements(Geocoder::class)
    class OnePlaceGeocoder {
        /**
         * Replaces the asynchronous getFromLocationName that takes bounds and a GeocodeListener.
         * max and the four bounds are ignored. Only the exact, case-sensitive name "Petra" yields
         * an address; any other name yields an empty list.
         */
        @Implementation
        protected fun getFromLocationName(name: String, max: Int, a: Double, b: Double, c: Double, d: Double,
                                          listener: Geocoder.GeocodeListener) {
            val petra = Address(Locale.US).apply { latitude = 30.3285; longitude = 35.4444 }
            listener.onGeocode(if (name == "Petra") listOf(petra) else emptyList())
        }
    }

    @Test
    @Config(shadows = [OnePlaceGeocoder::class])
    fun searchOpensStreetViewAtTheFoundPlaceOrSaysItFoundNone() {
        val activity = Robolectric.buildActivity(StreetViewActivity::class.java).setup().get()
        val search = activity.findViewById<SearchView>(R.id.search_live_street)
        // Passing true submits the query, as if the user pressed search.
        search.setQuery("Petra", true)
        var started: Intent? = null
        waitFor { started = shadowOf(activity).nextStartedActivity; started != null }
        assertEquals(Intent.ACTION_VIEW, started?.action)
        assertEquals("google.streetview:cbll=30.3285,35.4444", started?.data.toString())

        // This name is unknown to the geocoder, so the listener gets an empty list; the screen
        // must answer with the loc_fail toast.
        search.setQuery("Nowhere at all", true)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.loc_fail), ShadowToast.getTextOfLatestToast())
    }
}
