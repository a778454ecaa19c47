/*
 * Checks the Intents that the navigation, route finder and nearby places screens hand to outside
 * map apps, by clicking their views and popping the next started Intent from the activity's
 * shadow. onlineWithMaps prepares the device before the screens that check for a connection and a
 * maps app, and its maps = false form takes the maps app away. Text fields are filled with padded
 * or replaced strings, so the expected Intent data also shows how input is trimmed, encoded and
 * read at click time.
 */
package com.fenberia.penorama.liveearthmap.maps

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.NavigationActivity
import com.fenberia.penorama.liveearthmap.ui.NearbyPlacesActivity
import com.fenberia.penorama.liveearthmap.ui.RouteFinderActivity
import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import android.net.ConnectivityManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Navigation, route finding and nearby places: the map Intents each screen builds. */
@RunWith(RobolectricTestRunner::class)
class RouteScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun navigationOpensTheRouteInMapsWithTheChosenTravelMode() {
        onlineWithMaps()
        val screen = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        // The spaces around " New York " are dropped and the inner space is percent-encoded, which
        // gives origin=New%20York in the expected data.
        screen.binding.edTxtStartingLoc.setText(" New York ")
        screen.binding.edTxtDestinationLoc.setText("Boston")
        // The cycling card selects travelmode=bicycling.
        screen.binding.cardCycling.performClick()
        screen.binding.btnFindRoute.performClick()
        // Idling the main looper runs any work the button posted before the Intent is read.
        shadowOf(Looper.getMainLooper()).idle()

        val maps = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, maps.action)
        assertEquals("com.google.android.apps.maps", maps.`package`)
        assertEquals("https://www.google.com/maps/dir/?api=1&origin=New%20York&destination=Boston&travelmode=bicycling",
            maps.dataString)
    }

    @Test
    fun navigationFillsTheFieldWhoseMicrophoneWasTapped() {
        val screen = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        // The destination microphone starts speech recognition for a result, and receiveResult
        // plays back the recognizer's answer.
        screen.binding.voiceDest.performClick()
        val asked = shadowOf(screen).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.action)
        // Of the two results only the first is used, trimmed to "Rome"; it fills only the field
        // whose microphone was tapped, so the start field stays empty.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(" Rome ", "Roma")))
        assertEquals("Rome", screen.binding.edTxtDestinationLoc.text.toString())
        assertEquals("", screen.binding.edTxtStartingLoc.text.toString())
    }

    @Test
    fun navigationWithoutMapsOrNetworkSaysSoAndOpensNothing() {
        onlineWithMaps(maps = false)
        val screen = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        screen.binding.btnFindRoute.performClick()
        // Without a maps app the click starts nothing and shows the not-installed toast.
        assertNull(shadowOf(screen).nextStartedActivity)
        assertEquals(app.getString(R.string.error_maps_not_installed), ShadowToast.getTextOfLatestToast())

        val cm = app.getSystemService(ConnectivityManager::class.java)
        // The maps app is still absent, yet with empty capabilities the toast becomes
        // connect_with_internet, so the connection is checked before the maps app.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        screen.binding.btnFindRoute.performClick()
        assertNull(shadowOf(screen).nextStartedActivity)
        assertEquals(app.getString(R.string.connect_with_internet), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun routeFinderHandsTheExtrasRouteToAMapViewer() {
        // The start and des extras prefill the fields; the destination is then overwritten with
        // Nice.
        val intent = Intent(app, RouteFinderActivity::class.java).putExtra("start", "Paris").putExtra("des", "Lyon")
        val screen = Robolectric.buildActivity(RouteFinderActivity::class.java, intent).setup().get()
        assertEquals("Paris", screen.binding.editTextStartingPoint.text.toString())
        screen.binding.editTextDestinationPoint.setText("Nice")
        screen.binding.imageGoFindRoute.performClick()

        val viewer = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        // saddr and daddr come from the fields at click time: Nice replaces the extra's Lyon.
        assertEquals("http://maps.google.com/maps?f=d&hl=en&saddr=Paris&daddr=Nice", viewer.dataString)
    }

    @Test
    fun aNearbyCategoryOpensItsSearchInMaps() {
        onlineWithMaps()
        val screen = Robolectric.buildActivity(NearbyPlacesActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = screen.findViewById<RecyclerView>(R.id.shoppingRV)
        // findViewHolderForAdapterPosition finds only rows that are laid out, hence the measure
        // and layout first.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.optionMain).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val maps = shadowOf(screen).nextStartedActivity
        assertEquals("com.google.android.apps.maps", maps.`package`)
        // The first shopping option searches the maps app with a geo:0,0 query holding its encoded
        // label, super_store.
        assertEquals("geo:0,0?q=" + android.net.Uri.encode(app.getString(R.string.super_store)), maps.dataString)
    }
}
