/*
 * Walks the world clocks flow in UTC. The add button starts the countries screen, whose search
 * filters zones. Tapping Tokyo stores a clock and closes that screen, after which the main list
 * shows one row. Tapping the row starts the clock screen; a long press selects the row, a tap
 * deselects it, and the delete icon removes the selected row.
 */
package com.fenberia.penorama.liveearthmap.worldClocks

import android.view.View
import android.widget.TextClock
import android.widget.TextView
import app.ui.adapter.WorldClockViewHolder
import app.ui.adapter.ZoneViewHolder
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.row
import com.fenberia.penorama.liveearthmap.ui.WorldClocksActivity
import com.fenberia.penorama.liveearthmap.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.TimeZone

/** World clocks: a country picked in the list gets its clock on the main list, opens it, and is deleted. */
@RunWith(RobolectricTestRunner::class)
class WorldClocksTest {
    @Test
    fun pickedCountryIsListedWithItsTimeThenDeleted() {
        // With UTC as the default zone, Tokyo's fixed UTC+9 gives a difference of exactly 9 hours.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val clocks = Robolectric.buildActivity(WorldClocksActivity::class.java).setup().get()
        clocks.binding.floatingActionButtonWorldClocks.performClick()
        val pick = shadowOf(clocks).nextStartedActivity
        assertEquals(CountriesActivity::class.java.name, pick.component!!.className)

        val countries = Robolectric.buildActivity(CountriesActivity::class.java, pick).setup().get()
        // A half-hour zone shows its minutes.
        countries.binding.searchRegion.setQuery("kolkata", false)
        // setQuery with submit false still filters the list, and row(0) is the first row shown.
        // Kolkata is at UTC+5:30.
        assertEquals("+05:30", (countries.binding.rvClockRegion.row(0) as ZoneViewHolder).offset.text.toString())
        countries.binding.searchRegion.setQuery("tokyo", false)
        val zone = countries.binding.rvClockRegion.row(0) as ZoneViewHolder
        assertEquals("Asia/Tokyo", zone.zoneName.text.toString())
        zone.itemLayout.performClick()
        // waitFor polls, since the screen need not finish within the click.
        waitFor { countries.isFinishing }
        assertTrue("the list closes once the clock is stored", countries.isFinishing)

        val list = clocks.binding.rvWorldClocks
        // Polls until the stored clock reaches the main list.
        waitFor { (list.adapter?.itemCount ?: 0) == 1 }
        val row = list.row(0) as WorldClockViewHolder
        assertEquals("Tokyo", row.region.text.toString())
        assertEquals("Asia/Tokyo", row.digitalClock.timeZone)
        val res = clocks.resources
        // tz_ahead is filled with the plural for 9 hours, which is Tokyo's +9 minus UTC's 0.
        assertEquals(res.getString(R.string.tz_ahead, res.getQuantityString(R.plurals.duration_hours, 9, 9)),
            row.timeDifference.text.toString())

        // A tap opens the clock screen for that clock.
        row.itemLayout.performClick()
        val open = shadowOf(clocks).nextStartedActivity
        assertEquals(ClockActivity::class.java.name, open.component!!.className)
        val clock = Robolectric.buildActivity(ClockActivity::class.java, open).setup().get()
        assertEquals("Asia/Tokyo", clock.findViewById<TextView>(R.id.text_world_location).text.toString())
        assertEquals("Asia/Tokyo", clock.findViewById<TextClock>(R.id.text_digital_clock_world).timeZone)

        // A long press selects the row and a tap then deselects it; the delete icon deletes the selected.
        row.itemLayout.performLongClick()
        // The long press shows the delete icon. row(0) is fetched again after each action, since
        // the list may bind a new holder.
        assertEquals(View.VISIBLE, clocks.binding.imageDeleteMain.visibility)
        (list.row(0) as WorldClockViewHolder).itemLayout.performClick()
        assertEquals(View.GONE, clocks.binding.imageDeleteMain.visibility)
        // The deselecting tap opened no screen.
        assertNull(shadowOf(clocks).nextStartedActivity)
        (list.row(0) as WorldClockViewHolder).itemLayout.performLongClick()
        clocks.binding.imageDeleteMain.performClick()
        // Polls until the delete reaches the list.
        waitFor { list.adapter?.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
    }
}
