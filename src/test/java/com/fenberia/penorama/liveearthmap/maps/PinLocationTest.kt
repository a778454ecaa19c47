/*
 * Drives the pin screens under Robolectric with the geocoder shadowed by FixedGeocoder, so every
 * address lookup returns whatever list a test has set. Each test builds the pin list, takes the
 * Intent it started and builds FindPinLocationActivity from that same Intent, so the extras pass
 * between screens as they do in the app. Guarded clicks are preceded by waitOutDebounce. Results
 * are read from the pin_location table, from the map screen's pendingTitle, startLatitude and
 * startLongitude, or from the texts the screens show.
 */
package com.fenberia.penorama.liveearthmap.maps

import android.content.Intent
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenberia.penorama.liveearthmap.database.streetView.PinLocation
import com.fenberia.penorama.liveearthmap.waitFor
import kotlinx.coroutines.runBlocking
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.ui.FindPinLocationActivity
import com.fenberia.penorama.liveearthmap.ui.PinLocationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Pinned places: the pin list's add button opens the pin map, whose save sheet stores the place in Room. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FixedGeocoder::class])
class PinLocationTest {
    /**
     * A getter rather than a stored value, so every use yields the Application Robolectric set up
     * for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Advances the main looper's clock by two seconds and runs everything due in that time, so
     * timed work a screen posted has run out before the next step.
     */
    private fun waitOutDebounce() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * Sets the device location and makes every geocoder lookup answer with one address at 48.8584,
     * 2.2945; the tests compare stored and shown coordinates against these numbers.
     */
    private fun atTheTower() {
        locatedAtTheTower()
        FixedGeocoder.addresses = listOf(FixedGeocoder.address("Champ de Mars, Paris", 48.8584, 2.2945))
    }

    @Test
    fun aPinnedPlaceIsSavedWithItsAddressAndPosition() {
        atTheTower()
        // setup() runs the activity through create, start, resume and visible, so its binding is
        // ready before the click.
        val list = Robolectric.buildActivity(PinLocationActivity::class.java).setup().get()
        waitOutDebounce()
        list.binding.addLocBtn.performClick()
        // nextStartedActivity pops the Intent from the shadow's queue; building the pin screen
        // from it hands over the extras the list put in.
        val open = shadowOf(list).nextStartedActivity
        assertEquals(FindPinLocationActivity::class.java.name, open.component!!.className)

        val pin = Robolectric.buildActivity(FindPinLocationActivity::class.java, open).setup().get()
        // pendingTitle turns non-null once the first geocoder answer has been applied; the test
        // waits up to 200 ms for it.
        waitFor(Duration.ofMillis(200)) { pin.pendingTitle != null }
        waitOutDebounce()
        pin.binding.addLocationButton.performClick()
        // The save sheet is the latest dialog shown, so its name field and save button are looked
        // up by id inside it.
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.edTxtLocName).setText("Tower")
        waitOutDebounce()
        sheet.findViewById<android.view.View>(R.id.btnSave).performClick()

        // The check uses raw SQL through the open helper instead of the DAO, and repeats the query
        // inside waitFor because the insert need not be done when the click returns.
        val db = PlaceDatabase.getDatabase(app).openHelper.readableDatabase
        var row: List<Any?> = emptyList()
        waitFor(Duration.ofMillis(200)) {
            db.query("select name, address, lat, lng from pin_location").use { c ->
                if (c.moveToFirst()) row = listOf(c.getString(0), c.getString(1), c.getDouble(2), c.getDouble(3))
            }
            row.isNotEmpty()
        }
        assertEquals("Tower", row[0])
        assertTrue(row[1].toString(), row[1].toString().contains("Champ de Mars"))
        // Coordinates use a 1e-4 tolerance, so 48.8584 matches any stored value from 48.8583 to
        // 48.8585.
        assertEquals(48.8584, row[2] as Double, 1e-4)
        assertEquals(2.2945, row[3] as Double, 1e-4)
        // Saving also finishes the pin screen.
        assertTrue(pin.isFinishing)
    }

    @Test
    fun theHomePlaceIsStoredAndThenOpensAtItsPoint() {
        atTheTower()
        val list = Robolectric.buildActivity(PinLocationActivity::class.java).setup().get()
        list.binding.homeConstraint.performClick()
        // peekNextStartedActivity only looks at the queue, leaving the Intent for the next line to
        // pop.
        waitFor(Duration.ofMillis(200)) { shadowOf(list).peekNextStartedActivity() != null }
        val pin = Robolectric.buildActivity(FindPinLocationActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        waitFor(Duration.ofMillis(200)) { pin.pendingTitle != null }
        waitOutDebounce()
        pin.binding.addLocationButton.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // Opened from the home row, the sheet's name field comes prefilled with the home string.
        assertEquals(app.getString(R.string.home), sheet.findViewById<EditText>(R.id.edTxtLocName).text.toString())
        waitOutDebounce()
        sheet.findViewById<android.view.View>(R.id.btnSave).performClick()
        assertTrue(pin.isFinishing)

        // A fresh list reads the stored home back and shows it as "lat, lng": 48.8584 and 2.2945
        // become "48.8584, 2.2945".
        val again = Robolectric.buildActivity(PinLocationActivity::class.java).setup().get()
        assertEquals("48.8584, 2.2945", again.binding.homeLocation.text.toString())
        // With a home stored, the same click opens the pin screen in route mode, titled
        // start_route and starting at the home latitude.
        again.binding.homeConstraint.performClick()
        waitFor(Duration.ofMillis(200)) { shadowOf(again).peekNextStartedActivity() != null }
        val route = Robolectric.buildActivity(FindPinLocationActivity::class.java, shadowOf(again).nextStartedActivity).setup().get()
        assertEquals(app.getString(R.string.start_route), route.binding.textView.text.toString())
        assertEquals(48.8584f, route.startLatitude!!, 1e-4f)
    }

    @Test
    fun aSearchedPlaceBecomesTheStampsCustomLocation() {
        atTheTower()
        // As the stamp screen's location button opens it.
        val custom = Intent(app, FindPinLocationActivity::class.java).putExtra("findLocation", "customlocation")
        val pin = Robolectric.buildActivity(FindPinLocationActivity::class.java, custom).setup().get()
        waitFor(Duration.ofMillis(200)) { pin.pendingTitle != null }
        // The geocoder answer is swapped after the first lookup, so the search below resolves to
        // 48.8606, 2.3376 rather than to the tower.
        FixedGeocoder.addresses = listOf(FixedGeocoder.address("Louvre, 75001 Paris", 48.8606, 2.3376))
        pin.binding.editSearch.setText(" Louvre ")
        // IME_ACTION_SEARCH stands in for the keyboard's search key.
        pin.binding.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor(Duration.ofMillis(200)) { pin.pendingTitle!!.startsWith("Louvre") }

        assertEquals("Louvre, Ile-de-France, France", pin.binding.addressText.text.toString())
        assertEquals(48.8606f, pin.startLatitude!!, 1e-4f)
        // The single marker's longitude is checked to 1e-9, so it must carry the geocoder's value
        // unrounded.
        assertEquals(2.3376, pin.googleMap!!.markers.single().position.longitude, 1e-9)

        waitOutDebounce()
        pin.binding.addLocationButton.performClick()
        waitOutDebounce()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btnSave).performClick()
        // In custom-location mode, saving publishes the shown address through the static
        // lastQuery, which outlives the finished activity.
        assertEquals("Louvre, Ile-de-France, France", FindPinLocationActivity.lastQuery)
        assertTrue(pin.isFinishing)
    }

    @Test
    fun aListedPinStartsTheRouteFromItsPoint() {
        atTheTower()
        // The pin is inserted through the DAO before the list starts; runBlocking waits for the
        // suspend insert to complete.
        runBlocking { PlaceDatabase.getDatabase(app).placesDao().addPinLocation(PinLocation(0, "Tower", "Champ de Mars", 48.8584, 2.2945)) }
        val list = Robolectric.buildActivity(PinLocationActivity::class.java).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor(Duration.ofMillis(200)) { rv.adapter?.itemCount == 1 }
        // RecyclerView creates no child views until it is measured and laid out, and this pass
        // makes row 0 exist for getChildAt.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        val row = rv.getChildAt(0)
        assertEquals("Tower", row.findViewById<TextView>(R.id.locationName).text.toString())
        waitOutDebounce()
        // The row's navigation button starts the pin screen in route mode from the stored pin, at
        // longitude 2.2945.
        row.findViewById<android.view.View>(R.id.startNavBtn).performClick()

        val route = Robolectric.buildActivity(FindPinLocationActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        assertEquals(app.getString(R.string.start_route), route.binding.textView.text.toString())
        assertEquals(2.2945f, route.startLongitude!!, 1e-4f)
    }
}
