/*
 * Checks LiveAddressActivity and VoiceNavigationActivity with the Geocoder replaced by
 * FixedGeocoder, whose results each test sets before starting the screen. Every test starts from
 * locatedAtTheTower, which supplies the location fix, permissions, connectivity and empty tables.
 * The spoken-place tests deny fine location first. After a screen starts, each test polls with
 * waitFor until the lookup has finished. It then compares the shown text, the map's marker and
 * camera, and the rows read back from history_locations.
 */
package com.fenberia.penorama.liveearthmap.maps

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.speech.RecognizerIntent
import android.widget.TextView
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.ui.LiveAddressActivity
import com.fenberia.penorama.liveearthmap.ui.VoiceNavigationActivity
import com.fenberia.penorama.liveearthmap.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The current address and the spoken place: looked up through the Geocoder, shown, and kept in the history. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FixedGeocoder::class])
class AddressScreensTest {
    /**
     * Declared as a getter, so each access returns the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun atTheTower() {
        locatedAtTheTower()
    }

    /**
     * Reads name and lat in table order through raw SQL, and use closes the cursor.
     * generateSequence stops at the first null, which happens when moveToNext runs past the last
     * row.
     */
    private fun history(): List<Pair<String?, Double>> {
        val db = PlaceDatabase.getDatabase(app).openHelper.readableDatabase
        return db.query("select name, lat from history_locations").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) to c.getDouble(1) else null }.toList()
        }
    }

    @Test
    fun liveAddressShowsTheCurrentAddressAndSavesItToTheHistory() {
        // The address line says "Paris", but the screen composes its text from subLocality,
        // adminArea and countryName, which gives "Gros-Caillou, Ile-de-France, France".
        FixedGeocoder.addresses = listOf(FixedGeocoder.address("Gros-Caillou, Paris", 48.8584, 2.2945))
        val screen = Robolectric.buildActivity(LiveAddressActivity::class.java).setup().get()
        // waitFor's result is not checked here; the assertions that follow report a lookup that
        // never finished.
        waitFor(Duration.ofMillis(200)) { history().isNotEmpty() && screen.binding.addressText.text.isNotEmpty() }

        assertEquals("Gros-Caillou, Ile-de-France, France", screen.binding.addressText.text.toString())
        // Coordinates are shown with six decimals, so 48.8584 appears as "48.858400".
        assertEquals("48.858400", screen.binding.latitudeText.text.toString())
        assertEquals("2.294500", screen.binding.longitudeText.text.toString())
        assertEquals(listOf("Gros-Caillou, Ile-de-France, France" to 48.8584), history())

        // Advances past the click debounce before the copy button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        screen.binding.copyButton.performClick()
        val clip = app.getSystemService(android.content.ClipboardManager::class.java).primaryClip!!
        // The clipboard text is a newline followed by a maps link built from the same six-decimal
        // coordinates.
        assertEquals("\nhttp://maps.google.com/maps?q=loc:48.858400,2.294500", clip.getItemAt(0).text.toString())
    }

    @Test
    fun voiceNavigationOpensOnTheCurrentAddressAndSavesIt() {
        FixedGeocoder.addresses = listOf(FixedGeocoder.address("Gros-Caillou, Paris", 48.8584, 2.2945))
        val screen = Robolectric.buildActivity(VoiceNavigationActivity::class.java).setup().get()
        waitFor(Duration.ofMillis(200)) { history().isNotEmpty() }

        assertEquals("Gros-Caillou, Ile-de-France, France", screen.findViewById<TextView>(R.id.textAddress).text.toString())
        // The map holds exactly one marker, and it sits at the fixed longitude within 1e-9.
        assertEquals(2.2945, screen.googleMap!!.markers.single().position.longitude, 1e-9)
        assertEquals(listOf("Gros-Caillou, Ile-de-France, France" to 48.8584), history())
    }

    @Test
    fun aSpokenPlaceIsFoundShownAndSavedToTheHistory() {
        // With fine location denied, the only address in play is the spoken one.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        FixedGeocoder.addresses = listOf(FixedGeocoder.address("Louvre, 75001 Paris", 48.8606, 2.3376))
        val screen = Robolectric.buildActivity(VoiceNavigationActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        screen.findViewById<android.view.View>(R.id.recorderIcon).performClick()
        // The microphone click starts speech recognition for a result. receiveResult then hands
        // back "Louvre" as the recognized text.
        val asked = shadowOf(screen).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.action)
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("Louvre")))
        // The spoken lookup stores the Geocoder's address line itself in the history, not the
        // composed text.
        waitFor(Duration.ofMillis(200)) { history().any { it.first == "Louvre, 75001 Paris" } }

        assertEquals("Louvre, 75001 Paris", screen.findViewById<TextView>(R.id.textAddress).text.toString())
        val marker = screen.googleMap!!.markers.single()
        assertEquals(48.8606, marker.position.latitude, 1e-9)
        // The map camera is moved to the found place, not only the marker.
        assertEquals(48.8606, screen.googleMap!!.cameraPosition.target.latitude, 1e-9)
    }

    @Test
    fun aSpokenPlaceThatIsNotFoundSaysSo() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // An empty result list is how the Geocoder reports that nothing matched.
        FixedGeocoder.addresses = emptyList()
        val screen = Robolectric.buildActivity(VoiceNavigationActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        screen.findViewById<android.view.View>(R.id.recorderIcon).performClick()
        val asked = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("Atlantis")))
        waitFor(Duration.ofMillis(200)) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.location_not_found), ShadowToast.getTextOfLatestToast())
        // A failed lookup leaves the history empty.
        assertEquals(emptyList<Pair<String?, Double>>(), history())
    }
}
