/*
 * Tests the live camera area under Robolectric: LiveCamActivity's category grid, each category
 * activity's camera list and favourites page, and MinimalPlayerActivity. Each test drops the Room
 * singleton and deletes the database file, so the grid's first start fills the database again.
 * startGrid waits until the per-category camera counts stop changing, and startCategory opens a
 * category and waits until its first row is bound. Stored rows are read straight from the DAO on a
 * worker thread through cams. Lists and tabs are found by walking the view tree, inside pager
 * fragments tagged "f0" and "f1".
 */
package com.fenberia.penorama.liveearthmap.liveCam

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.favourite.WebCamAdapter
import com.fenberia.penorama.liveearthmap.waitFor
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import com.fenberia.penorama.liveearthmap.R
import com.google.android.material.tabs.TabLayout
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.liveCam.airports.AirportsActivity
import com.fenberia.penorama.liveearthmap.liveCam.animals.AnimalsActivity
import com.fenberia.penorama.liveearthmap.liveCam.beaches.BeachesActivity
import com.fenberia.penorama.liveearthmap.liveCam.cafes.CafesActivity
import com.fenberia.penorama.liveearthmap.liveCam.cities.CitiesActivity
import com.fenberia.penorama.liveearthmap.liveCam.earth.MireZoActivity
import com.fenberia.penorama.liveearthmap.liveCam.news.NewsActivity
import com.fenberia.penorama.liveearthmap.liveCam.railways.RailwaysActivity
import com.fenberia.penorama.liveearthmap.ui.LiveCamActivity
import com.fenberia.penorama.liveearthmap.ui.MinimalPlayerActivity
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
import java.time.Duration

/** The live camera area: the category grid, each category's list and player, favourites. */
@RunWith(RobolectricTestRunner::class)
class LiveCamTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dao get() = PlaceDatabase.getDatabase(app).placesDao()

    // Room refuses queries on the main thread, so the test reads the rows from another one.
    private fun cams(type: String, fave: Boolean? = null): List<on.CamModel> {
        // A null fave reads every camera of the type; otherwise only cameras whose favourite flag
        // equals fave are returned.
        var rows: List<on.CamModel> = emptyList()
        // The lambda assigns rows on the worker thread, and join makes that assignment visible
        // here before the function returns.
        val t = Thread { rows = if (fave == null) dao.getCamStatic(type) else dao.getFavouriteCamStatic(type, fave) }
        t.start(); t.join()
        return rows
    }

    // Category activities in the grid's order, with the camType their list reads.
    private val categories = listOf(
        NewsActivity::class.java to "Live News", CitiesActivity::class.java to "Cities",
        BeachesActivity::class.java to "Beaches", AnimalsActivity::class.java to "Animals",
        MireZoActivity::class.java to "Earth View", CafesActivity::class.java to "Cafes",
        RailwaysActivity::class.java to "Railways", AirportsActivity::class.java to "Airports")

    @Before
    fun online() {
        // Each test starts from an empty database, as on a new install.
        PlaceDatabase.INSTANCE = null
        // INSTANCE is cleared first so the next getDatabase call opens a new instance on the
        // missing file, instead of reusing the one still open from the previous test.
        app.deleteDatabase("place_database")
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // A phone has a WebView, which the player and the ad loader look for.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true)
    }

    /** The camera list of the pager's page: 0 the category's cameras, 1 its favourites. */
    private fun page(activity: FragmentActivity, page: Int): RecyclerView? =
        activity.supportFragmentManager.findFragmentByTag("f$page")?.view?.let { list(it) }

    /**
     * Depth-first search that returns the first RecyclerView backed by a WebCamAdapter, skips any
     * other list, and returns null when none is found.
     */
    private fun list(view: View): RecyclerView? {
        if (view is RecyclerView && view.adapter is WebCamAdapter) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) list(view.getChildAt(i))?.let { return it }
        return null
    }

    /** The category grid of LiveCamActivity, which stores the cameras on its first start. */
    private fun startGrid(): LiveCamActivity {
        val grid = Robolectric.buildActivity(LiveCamActivity::class.java,
            Intent(app, LiveCamActivity::class.java)).setup().visible().get()
        // Each camera is inserted on its own, so the rows are all in once their count holds still.
        var last = -1
        // assertTrue fails with this message when waitFor returns false.
        assertTrue("the first start stores the cameras", waitFor {
            // Every category must have rows, and the total must equal the previous poll's total.
            // Totals of 80, 95, 95 pass on the third poll. The first poll never passes because
            // last starts at -1.
            val count = categories.map { cams(it.second).size }
            (count.all { it > 0 } && count.sum() == last).also { last = count.sum() }
        })
        return grid
    }

    private fun <T : FragmentActivity> startCategory(cls: Class<T>): Pair<T, RecyclerView> {
        val activity = Robolectric.buildActivity(cls, Intent(app, cls)).setup().visible().get()
        var list: RecyclerView? = null
        // A bound holder at position 0 means the page-0 fragment exists, its adapter has data and
        // a layout pass has run.
        assertTrue("${cls.simpleName} shows its list", waitFor {
            list = page(activity, 0)
            list?.findViewHolderForAdapterPosition(0) != null
        })
        // The list cannot be null here, because the awaited condition required a holder from it.
        return activity to list!!
    }

    @Test
    fun gridOpensEachCategory() {
        val grid = startGrid()
        val rv = grid.findViewById<RecyclerView>(R.id.liveCamRv)
        val opened = mutableListOf<Class<*>>()
        for (position in 0 until rv.adapter!!.itemCount) {
            // Type 0 rows are the category tiles; the ad row has another type and is skipped.
            if (rv.adapter!!.getItemViewType(position) != 0) continue
            // The list is laid out from the tile on, which the ad row's height would push out.
            rv.scrollToPosition(position)
            // Forcing an exact 1080 x 10000 measure and layout binds the scrolled-to tile, so the
            // holder lookup below finds it.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 10000)
            rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Turning the component name back into a class lets the result compare with the class
            // list in categories.
            opened += Class.forName(shadowOf(grid).nextStartedActivity.component!!.className)
        }
        // List equality checks order too, so the grid must show the tiles in the same order as
        // categories.
        assertEquals(categories.map { it.first }, opened)
    }

    @Test
    fun theCamerasAreStoredOnTheFirstStartOnly() {
        startGrid()
        // Total number of cameras stored by the first start, across all categories.
        val stored = categories.sumOf { cams(it.second).size }
        // The first start records itself in this preference, which a later start reads to skip
        // inserting again.
        assertTrue(app.getSharedPreferences("MySharedPrefCam", Context.MODE_PRIVATE).getBoolean("OnBoardingCam", false))
        Robolectric.buildActivity(LiveCamActivity::class.java, Intent(app, LiveCamActivity::class.java)).setup()
        // The sleep gives any insert started by the second run time to reach the database, and the
        // idle runs whatever it posted back.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        // An unchanged total shows that the second start added no cameras.
        assertEquals(stored, categories.sumOf { cams(it.second).size })
    }

    @Test
    fun eachCategoryListsItsCamerasAndATapPlaysOne() {
        startGrid()
        for ((cls, type) in categories) {
            val (activity, rv) = startCategory(cls)
            val cams = cams(type)
            // The category's type string is the assertion message, so a failure names the
            // category.
            assertEquals(type, cams.size, rv.adapter!!.itemCount)
            val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
            // The first row shows the first DAO row, so the adapter keeps the order of the query.
            assertEquals(type, cams[0].camName, row.findViewById<TextView>(R.id.news_cam_name).text.toString())
            row.findViewById<View>(R.id.rootView).performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(MinimalPlayerActivity::class.java.name, started.component!!.className)
            // The player receives the camera's camUrl through the "url" extra.
            assertEquals(cams[0].camUrl, started.getStringExtra("url"))
        }
    }

    @Test
    fun heartAddsACameraToFavouritesAndTheFavouriteHeartRemovesIt() {
        startGrid()
        for ((cls, type) in categories) {
            val (activity, rv) = startCategory(cls)
            val first = rv.findViewHolderForAdapterPosition(0)!!.itemView
            val name = first.findViewById<TextView>(R.id.news_cam_name).text.toString()
            first.findViewById<View>(R.id.image_add_to_fav_cam).performClick()
            assertTrue("$type: the heart stores the camera as a favourite",
                waitFor { cams(type, true).map { it.camName } == listOf(name) })
            // Tab 1 shows the favourites page, whose fragment carries the tag "f1".
            tabs(activity.window.decorView)!!.getTabAt(1)!!.select()
            var favourites: RecyclerView? = null
            assertTrue("$type: the favourites tab lists it", waitFor {
                favourites = page(activity, 1)
                favourites?.findViewHolderForAdapterPosition(0) != null
            })
            val row = favourites!!.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals(name, row.findViewById<TextView>(R.id.news_cam_name).text.toString())
            row.findViewById<View>(R.id.image_add_to_fav_cam).performClick()
            // Polls until no camera of this type is flagged as a favourite in the database.
            assertTrue("$type: the favourite heart removes it", waitFor { cams(type, true).isEmpty() })
            // One second of idle time lets the favourites list receive the database change before
            // its count is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals("$type: the favourites list is empty", 0, favourites!!.adapter!!.itemCount)
        }
    }

    /**
     * Same depth-first search as list, returning the first TabLayout in the activity's view tree
     * or null.
     */
    private fun tabs(view: View): TabLayout? {
        if (view is TabLayout) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) tabs(view.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun playerLoadsTheAddressItIsGiven() {
        // The player is given an embed address; the final check looks for the id from that address
        // inside a loadVideo call.
        val intent = Intent(app, MinimalPlayerActivity::class.java).putExtra("url", "https://www.youtube.com/embed/XWq5kBlakcQ")
        // The activity is not made visible, because the test only searches its view tree.
        val player = Robolectric.buildActivity(MinimalPlayerActivity::class.java, intent).setup().get()
        // Android reports the default network to a new callback at once; the player starts on it.
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The callbacks are copied to a list first, so a callback that registers or unregisters
        // during the loop does not disturb the iteration.
        shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(cm.activeNetwork!!) }
        shadowOf(Looper.getMainLooper()).idle()
        var web: WebView? = null
        // Walks the whole tree, so if several WebViews exist, the last one visited is kept.
        fun find(v: View) { if (v is WebView) web = v else if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i)) }
        find(player.webPlayerView!!)
        // The page's script reports the player ready through the bridge that the library registers.
        (shadowOf(web!!).getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge).sendReady()
        // The library drives the page through loaded URLs, so the last loaded URL contains the
        // loadVideo call once the player is ready.
        assertTrue("the player loads the camera's video",
            waitFor { shadowOf(web!!).lastLoadedUrl?.contains("loadVideo('XWq5kBlakcQ'") == true })
    }
}
