/*
 * Robolectric tests cover the eight street sight category screens, each paired with the type
 * string its places are stored under. Every test first builds the street view hub, whose first run
 * fills the database, and waits until all 89 sights are counted. For each category it waits for
 * the visible list and binds the first row by hand. A heart tap must make that place the only
 * favourite of its type, and an image tap must start street view there. Failures are gathered per
 * screen and reported together.
 */
package com.fenberia.penorama.liveearthmap.streetSights

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlacesDao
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
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Each street sight category, opened from the street view hub after its first run stored the
 * sights: its list shows that category's places, and a tap on a place opens street view there.
 */
@RunWith(RobolectricTestRunner::class)
class StreetSightCategoriesTest {
    /** The database singleton outlives a test's application: each test opens its own. */
    @Before
    fun freshDatabase() { PlaceDatabase.INSTANCE = null }

    /**
     * Skips invisible subtrees, the RecyclerView inside a ViewPager2, and lists with no items. It
     * therefore returns null until the screen's place list is both shown and filled, which is why
     * callers poll it with waitFor.
     */
    private fun placeList(view: View): RecyclerView? {
        if (view.visibility != View.VISIBLE) return null
        if (view is RecyclerView && view.parent !is ViewPager2 && (view.adapter?.itemCount ?: 0) > 0) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) placeList(view.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun aHeartTapStoresThePlaceAsAFavourite() {
        val dao = PlaceDatabase.getDatabase(RuntimeEnvironment.getApplication()).placesDao()
        // Building the hub runs its first run, which stores the sights the category screens read.
        Robolectric.buildActivity(StreetViewActivity::class.java).setup()
        allStored(dao)
        val failures = mutableListOf<String>()
        for ((screen, type) in categories) {
            try {
                val activity: Activity = Robolectric.buildActivity(screen).setup().get()
                var list: RecyclerView? = null
                waitFor { list = placeList(activity.window.decorView); list != null }
                val adapter = list!!.adapter!!
                val holder = adapter.createViewHolder(list!!, adapter.getItemViewType(0))
                adapter.bindViewHolder(holder, 0)
                // Taps the heart on the first row; the wait below polls until that favourite shows
                // up in the database.
                holder.itemView.findViewById<View>(R.id.image_add_to_fav).performClick()
                waitFor { io { dao.getPlacesStaticFavourite(type, true) }.isNotEmpty() }
                // The first place in getPlacesStatic order must be the type's single favourite, so
                // a second stored favourite would fail single().
                assertEquals(io { dao.getPlacesStatic(type) }[0].placeId, io { dao.getPlacesStaticFavourite(type, true) }.single().placeId)
            } catch (e: Throwable) {
                failures += "${screen.simpleName}: $e"
            }
        }
        assertEquals("", failures.joinToString("\n"))
    }

    /** Each of the first run's 89 sights is stored by a task of its own: waits until the last is in. */
    private fun allStored(dao: PlacesDao) =
        waitFor { io { categories.sumOf { dao.getPlacesStatic(it.second).size } } == 89 }

    /**
     * Maps each screen class to the type string its places carry in the database; the strings go
     * as-is into the DAO queries.
     */
    private val categories = listOf(
        HistoricalActivity::class.java to "Historical", BridgesActivity::class.java to "Bridges",
        DravarioActivity::class.java to "Dravario", PellaRoActivity::class.java to "Iconic Buildings",
        NationalParksActivity::class.java to "National Parks", MosqueActivity::class.java to "Mosques",
        TemplesActivity::class.java to "Temples", MuseumsActivity::class.java to "Museums")

    @Test
    fun eachCategoryListsItsPlacesAndATapOpensStreetView() {
        val app = RuntimeEnvironment.getApplication()
        val dao = PlaceDatabase.getDatabase(app).placesDao()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Declares a Wi‑Fi network with internet and a WebView feature, the same setup
        // FamousPlaceListsTest gets from online(true).
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true) // a phone has one
        Robolectric.buildActivity(StreetViewActivity::class.java).setup()
        allStored(dao)
        val failures = mutableListOf<String>()
        for ((screen, type) in categories) {
            try {
                val places = io { dao.getPlacesStatic(type) }
                val activity: Activity = Robolectric.buildActivity(screen).setup().get()
                var list: RecyclerView? = null
                waitFor { list = placeList(activity.window.decorView); list != null }
                assertTrue("$type shows a list", list != null)
                val adapter = list!!.adapter!!
                // The list must hold exactly as many rows as the database has for the type.
                assertEquals(places.size, adapter.itemCount)
                val holder = adapter.createViewHolder(list!!, adapter.getItemViewType(0))
                adapter.bindViewHolder(holder, 0)
                val name = holder.itemView.findViewById<TextView>(R.id.text_place_name_live_street)
                // The row shows the second "|"-separated field of placeName, so a stored "x|y"
                // must read y. A name without "|" throws here and is recorded as that screen's
                // failure.
                assertEquals(places[0].placeName.split("|")[1], name.text.toString())
                holder.itemView.findViewById<View>(R.id.image_live_street_view_item).performClick()
                var started: Intent? = null
                waitFor { started = shadowOf(activity).nextStartedActivity; started != null }
                assertEquals("google.streetview:cbll=${places[0].latitude},${places[0].longitude}",
                    started?.data.toString())
            } catch (e: Throwable) {
                failures += "${screen.simpleName}: $e"
            }
        }
        assertEquals("", failures.joinToString("\n"))
    }
}
