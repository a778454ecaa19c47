/*
 * Robolectric tests cover three screens that list sights in a RecyclerView backed by
 * PlacesAdapter. Connectivity is set through the network-capabilities shadow, with or without the
 * internet capability, before a screen is built. A helper then finds the grid, binds the first
 * tile by hand and taps its first clickable leaf view. With internet the tap must start street
 * view at the first place's coordinates; without it nothing starts and a toast asks for a
 * connection.
 */
package com.fenberia.penorama.liveearthmap.streetSights

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.core.webViewSupported
import app.gallery.PlacesAdapter
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.FamousMountainsActivity
import com.fenberia.penorama.liveearthmap.ui.FamousPlacesActivity
import com.fenberia.penorama.liveearthmap.ui.MostVisitedPlacesActivity
import com.fenberia.penorama.liveearthmap.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** Famous places, famous mountains and most visited places: each grid lists its sights, a tap opens street view. */
@RunWith(RobolectricTestRunner::class)
class FamousPlaceListsTest {
    /**
     * Marks the active network as Wi‑Fi and adds the internet capability only when internet is
     * true, so false still gives a connected network that lacks internet.
     */
    private fun online(internet: Boolean) {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            if (internet) shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true) // a phone has one
    }

    /**
     * Depth-first search for the first leaf view with a click listener. A ViewGroup is never
     * returned itself, even when it has a listener, so the tap lands on a control inside the tile.
     */
    private fun clickable(view: View): View? {
        if (view !is ViewGroup && view.hasOnClickListeners()) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) clickable(view.getChildAt(i))?.let { return it }
        return null
    }

    /** Binds the first tile of the screen's grid, checks its name and taps it. */
    private fun tapFirst(activity: Activity): TextView {
        // The holder is created and bound directly, so the tile exists even if the grid has laid
        // out no children.
        val list = findGrid(activity.window.decorView)!!
        val adapter = list.adapter as PlacesAdapter
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        clickable(holder.itemView)!!.performClick()
        return holder.itemView.findViewById(R.id.text_place_name_mountain)
    }

    @Test
    fun eachGridListsItsSightsAndATapOpensStreetViewThere() {
        online(true)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // With the WebView that online() declares the shared banner is requested; the ads stand-in fails it.
        val cached = webViewSupported.also { webViewSupported = null }
        // Failures from each screen and uncaught exceptions on the main thread are collected
        // rather than thrown, so one broken screen can't hide the others; an empty join means all
        // three passed.
        val failures = mutableListOf<String>()
        val main = Thread.currentThread()
        main.setUncaughtExceptionHandler { _, e -> failures += "main thread: $e" }
        for (screen in listOf(FamousPlacesActivity::class.java, FamousMountainsActivity::class.java, MostVisitedPlacesActivity::class.java)) {
            try {
                val activity = Robolectric.buildActivity(screen).setup().get()
                val places = (findGrid(activity.window.decorView)!!.adapter as PlacesAdapter).placesList
                val first = tapFirst(activity)
                assertEquals(places[0].name, first.text.toString())
                var started: Intent? = null
                // Polls until the tap's start reaches the shadow. The URI must read
                // google.streetview:cbll= followed by the first place's latitude and longitude.
                waitFor { started = shadowOf(activity).nextStartedActivity; started != null }
                assertEquals("google.streetview:cbll=${places[0].latitude},${places[0].longitude}", started?.data.toString())
            } catch (e: Throwable) {
                failures += "${screen.simpleName}: $e"
            }
        }
        // The handler and the WebView flag are restored after the loop. The loop catches every
        // Throwable, so this always runs.
        main.uncaughtExceptionHandler = null
        webViewSupported = cached
        assertEquals("", failures.joinToString("\n"))
    }

    @Test
    fun aTapWithoutInternetAsksForIt() {
        online(false)
        val activity = Robolectric.buildActivity(FamousMountainsActivity::class.java).setup().get()
        tapFirst(activity)
        // With no internet capability the tap starts nothing; the latest toast must be the
        // connect_with_internet string.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertEquals(activity.getString(R.string.connect_with_internet), ShadowToast.getTextOfLatestToast())
    }

    private fun findGrid(view: View): RecyclerView? {
        // Returns the first RecyclerView in depth-first order whose adapter is a PlacesAdapter, or
        // null if there is none; callers turn null into a failure through !!.
        if (view is RecyclerView && view.adapter is PlacesAdapter) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findGrid(view.getChildAt(i))?.let { return it }
        return null
    }
}
