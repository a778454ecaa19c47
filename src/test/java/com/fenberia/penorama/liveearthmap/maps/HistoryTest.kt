/*
 * Checks both pages of HistoryActivity. Rows inserted through the DAO before the screen starts
 * must appear. A long press followed by the delete icon must remove the second row from both the
 * list and its table. clean zeroes the click debounce time and empties the place tables, so each
 * test sees only its own two rows. deleteSecondRow holds the shared steps and takes the list id
 * and table name of the page under test.
 */
package com.fenberia.penorama.liveearthmap.maps

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.CurrentLocation
import com.fenberia.penorama.liveearthmap.database.streetView.HistoryLocation
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.ui.HistoryActivity
import com.fenberia.penorama.liveearthmap.ui.MainActivity
import com.fenberia.penorama.liveearthmap.waitFor
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The history screen's two pages list their rows, and a long-pressed row is deleted by the delete icon. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    /**
     * Declared as a getter, so each access returns the database of the running test's application.
     */
    private val db get() = PlaceDatabase.getDatabase(RuntimeEnvironment.getApplication())

    @Before
    fun clean() { MainActivity.startTime = 0; clearPlaces() }

    /** Shows the page, checks its rows, deletes the second and checks what the list and [table] keep. */
    private fun deleteSecondRow(screen: HistoryActivity, listId: Int, table: String) {
        fun list() = screen.findViewById<RecyclerView>(listId)
        fun names(): List<String> {
            val rv = list() ?: return emptyList()
            val exactly = View.MeasureSpec.EXACTLY
            // Measuring and laying out on every call turns newly bound rows into children. Names
            // are then read from the children in on-screen order.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly))
            rv.layout(0, 0, 1080, 1920)
            return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.text_location_name).text.toString() }
        }
        waitFor(Duration.ofMillis(200)) { names().size == 2 }
        // The expected order is the order in which the rows were inserted.
        assertEquals(listOf("Louvre", "Orsay"), names())

        // The long press selects the second row, which must reveal the delete icon.
        list().getChildAt(1).performLongClick()
        val delete = screen.findViewById<View>(R.id.image_delete_history_and_saved_locations)
        assertEquals(View.VISIBLE, delete.visibility)
        delete.performClick()
        waitFor(Duration.ofMillis(200)) { names() == listOf("Louvre") }
        assertEquals(listOf("Louvre"), names())
        // Reading the table directly proves the row is gone from storage, not only from the list.
        val left = db.openHelper.readableDatabase.query("select name from $table").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
        assertEquals(listOf("Louvre"), left)
    }

    @Test
    fun historyListsTheRowsAndDeletesTheSelectedOne() {
        runBlocking {
            // The rows are inserted before the screen is built, so its first load already finds
            // them.
            db.placesDao().addHistoryLocation(HistoryLocation(0, "Louvre", 48.86, 2.33, "01/01/2026"))
            db.placesDao().addHistoryLocation(HistoryLocation(0, "Orsay", 48.85, 2.32, "02/01/2026"))
        }
        val screen = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        deleteSecondRow(screen, R.id.rv_history, "history_locations")
    }

    @Test
    fun theSavedTabListsTheSavedPlacesAndDeletesTheSelectedOne() {
        runBlocking {
            db.placesDao().addLocation(CurrentLocation(0, "Louvre", 48.86, 2.33, "01/01/2026"))
            db.placesDao().addLocation(CurrentLocation(0, "Orsay", 48.85, 2.32, "02/01/2026"))
        }
        val screen = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        // Tab 1 shows the saved places, which use their own list id and the save_location table.
        screen.findViewById<TabLayout>(R.id.tabLayout_history).getTabAt(1)!!.select()
        deleteSecondRow(screen, R.id.rv_saved_location_today, "save_location")
    }
}
