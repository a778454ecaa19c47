/*
 * Drives HomeActivity under Robolectric and checks which screen each of its entries starts. The
 * @Before step sets up the device: internet over Wi-Fi, a WebView feature, notification permission
 * and GPS enabled. start then grants location unless told not to, builds the activity and drains
 * the main looper. Every click goes through opened, which advances the clock past the click
 * debounce and reads the intent the click produced. The permission test skips the grant and
 * delivers the permission result by hand. The back test catches the process exit with a temporary
 * security manager.
 */
package com.fenberia.penorama.liveearthmap.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.homeTile
import com.fenberia.penorama.liveearthmap.ui.HomeActivity
import com.fenberia.penorama.liveearthmap.ui.MainActivity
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

/** Home's entries: each one opens its screen, online with location on (and granted, or asked for). */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var home: HomeActivity

    @Before
    fun online() {
        // The field is static, so without this reset the first click of a test could fall inside
        // the debounce window left by the previous test.
        MainActivity.startTime = 0L // the debounce's last accepted click, kept across tests
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // The capabilities are attached to the current active network, so a check of that
        // network's capabilities reports internet over Wi-Fi.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true) // a phone has one
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /**
     * With locationGranted false, no location permission exists when the activity is created,
     * which the permission test depends on.
     */
    private fun start(locationGranted: Boolean = true) {
        if (locationGranted) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION)
        // setup runs the lifecycle through resume, and visible attaches the window so clicks and
        // RecyclerView layout behave as on a device.
        home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java))
            .setup().visible().get()
        // Runs tasks posted during startup, so views are filled before the tests look them up.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks the view past the 1.5 s debounce and returns the simple name of the screen it starts. */
    private fun opened(view: View): String? {
        // Two seconds of clock time is more than the 1.5 s window, measured from the previous
        // accepted click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Null when the click started nothing, which then shows up as a null value in the compared
        // results.
        val next = shadowOf(home).nextStartedActivity ?: return null
        // A component name such as "a.b.ui.StreetViewActivity" becomes "StreetViewActivity"; an
        // intent without a component falls back to its action.
        return next.component?.className?.substringAfterLast('.') ?: next.action
    }

    @Test
    fun eachGridEntryOpensItsScreen() {
        start()
        val rv = home.findViewById<RecyclerView>(R.id.optionsRV)
        val seen = linkedMapOf<String, String?>()
        // View type 0 marks an entry tile, and rows of any other type are skipped.
        for (position in 0 until rv.adapter!!.itemCount) {
            if (rv.adapter!!.getItemViewType(position) != 0) continue
            // A holder exists only for bound rows, so the list is scrolled and given 100 ms to
            // bind the position before findViewHolderForAdapterPosition is called.
            rv.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val row = rv.findViewHolderForAdapterPosition(position)!!.itemView
            // Results are keyed by the tile's label, so two tiles with the same label would
            // collapse into one entry.
            seen[row.findViewById<TextView>(R.id.optionName).text.toString()] = opened(row.findViewById(R.id.optionMain))
        }
        val s = app.resources
        // Map equality compares entries and ignores order, so this checks each label's target and
        // that exactly these fourteen labels were clicked.
        assertEquals(linkedMapOf(
            s.getString(R.string.street_view) to "StreetViewActivity",
            s.getString(R.string.live_cam) to "LiveCamActivity",
            s.getString(R.string.three_d_map) to "ThreeDActivity",
            s.getString(R.string.voice_navigation) to "VoiceNavigationActivity",
            s.getString(R.string.weather) to "WeatherActivity",
            s.getString(R.string.nearby_places) to "NearbyPlacesActivity",
            s.getString(R.string.current_location) to "LiveAddressActivity",
            s.getString(R.string.navigation) to "NavigationActivity",
            s.getString(R.string.famous_places) to "FamousPlacesActivity",
            s.getString(R.string.compass) to "CompassActivity",
            s.getString(R.string.world_clock) to "WorldClocksActivity",
            s.getString(R.string.currency_converter) to "CurrencyConverterActivity",
            s.getString(R.string.most_visited_places) to "MostVisitedPlacesActivity",
            s.getString(R.string.famous_mountains) to "FamousMountainsActivity"), seen)
    }

    @Test
    fun headerEntriesOpenTheirScreens() {
        start()
        val b = home.binding
        val opened = listOf(b.proHome, b.settingHome, b.homeLocationCard, b.officeLocationCard, b.addMoreCard, b.gpsCameraView)
            .map { opened(it) }
        // The home and office cards both start FindPinLocationActivity, so the loop below tells
        // them apart by an extra.
        assertEquals(listOf("PremiumActivity", "SettingsActivity", "FindPinLocationActivity",
            "FindPinLocationActivity", "PinLocationActivity", "GpsCameraActivity"), opened)
        // Each card is clicked again past the debounce, and the "findLocation" extra records which
        // slot the pin screen is opened for.
        val slots = listOf(b.homeLocationCard, b.officeLocationCard).map {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            it.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(home).nextStartedActivity.getStringExtra("findLocation")
        }
        assertEquals(listOf("homeLocation", "officeLocation"), slots)
    }

    @Test
    fun aLocationEntryAsksForLocationAndOpensOnceGranted() {
        start(locationGranted = false)
        val entry = home.homeTile(R.string.three_d_map)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        entry.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric records the system permission request as an activity started for a result,
        // and the requested names travel in this extra.
        val ask = shadowOf(home).nextStartedActivityForResult
        // Only fine location is requested; coarse location is not asked for.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION),
            ask.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!.toList())
        // The permission is granted before the callback runs, so a permission check made from
        // inside the callback also passes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The recorded request code ties this result to the request the activity made.
        home.onRequestPermissionsResult(ask.requestCode, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("ThreeDActivity", shadowOf(home).nextStartedActivity?.component?.className?.substringAfterLast('.'))
    }

    @Test
    fun backOpensTheExitDialogWhoseExitEndsTheApp() {
        start()
        // Back goes through the dispatcher, so the activity's registered back callback handles it.
        home.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // requireDialog throws when the fragment has no dialog, so this line also proves the
        // dialog was created.
        val dialog = home.dialogFragmentHost.requireDialog()
        assertTrue(dialog.isShowing)
        val exit = dialog.findViewById<TextView>(R.id.btn_exit_app)
        assertEquals(app.getString(R.string.exit), exit.text.toString())
        // The exit ends the process through System.exit(0): a security manager stops it there.
        System.setSecurityManager(object : SecurityManager() {
            // All other permission checks pass, including the one for removing this manager in the
            // finally block; only checkExit throws.
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        // The finally block removes the manager whether or not exit was called. A click that
        // returns normally yields null and fails the next assertion.
        val ended = try { exit.performClick(); null } catch (e: SecurityException) { e.message } finally { System.setSecurityManager(null) }
        assertEquals("exit 0", ended)
        // The activity is already finishing when the exit call is reached.
        assertTrue(home.isFinishing)
    }
}
