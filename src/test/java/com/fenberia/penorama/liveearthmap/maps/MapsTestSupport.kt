/*
 * Shared setup for the maps tests. onlineWithMaps marks the active network as Wi-Fi. Unless maps
 * is false, it also registers an activity for the Maps package that handles ACTION_VIEW with https
 * and geo data, so such intents resolve. locatedAtTheTower builds on that with a zeroed debounce
 * time, empty tables, granted fine location and a GPS fix. FixedGeocoder is installed through a
 * test's @Config shadows and answers every lookup from one shared list.
 */
package com.fenberia.penorama.liveearthmap.maps

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.ui.MainActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.Locale

/** The device is on Wi-Fi, and the Maps app is installed unless [maps] is false. */
fun onlineWithMaps(maps: Boolean = true) {
    val app = RuntimeEnvironment.getApplication()
    val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val caps = ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true) // a phone has one
    // With maps false, no activity is added, so view intents for map links find no handler.
    if (!maps) return
    val component = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
    val pm = shadowOf(app.packageManager)
    pm.addActivityIfNotPresent(component)
    // The DEFAULT category is required for the filter to match an implicit intent passed to
    // startActivity.
    pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
        addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https"); addDataScheme("geo")
    })
}

/** A fresh run, online without the Maps app, location granted and fixed at the Eiffel Tower. */
fun locatedAtTheTower() {
    val app = RuntimeEnvironment.getApplication()
    // Zeroing the debounce time lets the first click of the test through.
    MainActivity.startTime = 0
    clearPlaces()
    onlineWithMaps(maps = false)
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    val lm = app.getSystemService(LocationManager::class.java)
    shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    // The fix's time is set to now, so it counts as a current location.
    shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 48.8584; longitude = 2.2945; time = System.currentTimeMillis()
    })
}

/** Empties the place tables: the app keeps one database for the whole run. */
fun clearPlaces() {
    val db = PlaceDatabase.getDatabase(RuntimeEnvironment.getApplication()).openHelper.writableDatabase
    // Only rows are deleted; the tables and the shared database instance stay in place.
    listOf("history_locations", "pin_location", "save_location").forEach { db.execSQL("delete from $it") }
}

/** Android's Geocoder, answering each lookup with [addresses] (Robolectric's own keeps them per instance). */
@Implements(Geocoder::class)
class FixedGeocoder {
    companion object {
        /**
         * Companion state outlives a single test, so each test sets it before starting a screen.
         */
        var addresses: List<Address> = emptyList()

        @JvmStatic @Implementation
        fun isPresent() = true

        /**
         * The sub-locality is the text before the first comma: "Gros-Caillou, Paris" gives
         * "Gros-Caillou", and a line without a comma is kept whole.
         */
        fun address(line: String, lat: Double, lng: Double) = Address(Locale.US).apply {
            setAddressLine(0, line); latitude = lat; longitude = lng
            subLocality = line.substringBefore(','); adminArea = "Ile-de-France"; countryName = "France"
        }
    }

    @Implementation
    fun getFromLocation(lat: Double, lng: Double, max: Int): List<Address> = addresses.take(max)

    @Implementation
    fun getFromLocationName(name: String, max: Int): List<Address> = addresses.take(max)
}
