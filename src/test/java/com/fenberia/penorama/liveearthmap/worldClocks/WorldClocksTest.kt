package com.fenberia.penorama.liveearthmap.worldClocks

import android.view.View
import android.widget.TextClock
import android.widget.TextView
import app.database.schema.Clock2
import app.ui.adapter.WorldClockViewHolder
import app.ui.adapter.ZoneViewHolder
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.row
import com.fenberia.penorama.liveearthmap.ui.WorldClocksActivity
import com.fenberia.penorama.liveearthmap.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.TimeZone

/** World clocks: a country picked in the list gets its clock on the main list, and is deleted. */
@RunWith(RobolectricTestRunner::class)
class WorldClocksTest {
    @Test
    fun pickedCountryIsListedWithItsTimeThenDeleted() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val clocks = Robolectric.buildActivity(WorldClocksActivity::class.java).setup().get()
        clocks.binding.floatingActionButtonWorldClocks.performClick()
        val pick = shadowOf(clocks).nextStartedActivity
        assertEquals(CountriesActivity::class.java.name, pick.component!!.className)

        val countries = Robolectric.buildActivity(CountriesActivity::class.java, pick).setup().get()
        countries.binding.searchRegion.setQuery("tokyo", false)
        val zone = countries.binding.rvClockRegion.row(0) as ZoneViewHolder
        assertEquals("Asia/Tokyo", zone.zoneName.text.toString())
        zone.itemLayout.performClick()
        waitFor { countries.isFinishing }
        assertTrue("the list closes once the clock is stored", countries.isFinishing)

        val list = clocks.binding.rvWorldClocks
        waitFor { (list.adapter?.itemCount ?: 0) == 1 }
        val row = list.row(0) as WorldClockViewHolder
        assertEquals("Tokyo", row.region.text.toString())
        assertEquals("Asia/Tokyo", row.digitalClock.timeZone)
        val res = clocks.resources
        assertEquals(res.getString(R.string.tz_ahead, res.getQuantityString(R.plurals.duration_hours, 9, 9)),
            row.timeDifference.text.toString())

        // Selecting the row shows the delete icon, which deletes the selected clocks.
        row.itemLayout.performClick()
        assertEquals(View.VISIBLE, clocks.binding.imageDeleteMain.visibility)
        clocks.binding.imageDeleteMain.performClick()
        waitFor { list.adapter?.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun clockScreenShowsThePickedZone() {
        val clocks = Robolectric.buildActivity(WorldClocksActivity::class.java).setup().get()
        clocks.onItemClick(Clock2("America", "New York", "US", "America/New_York", "+404251-0740023", 1))
        val open = shadowOf(clocks).nextStartedActivity
        assertEquals(ClockActivity::class.java.name, open.component!!.className)
        val clock = Robolectric.buildActivity(ClockActivity::class.java, open).setup().get()
        assertEquals("America/New York", clock.findViewById<TextView>(R.id.text_world_location).text.toString())
        assertEquals("America/New_York", clock.findViewById<TextClock>(R.id.text_digital_clock_world).timeZone)
    }
}
