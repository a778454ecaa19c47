package com.fenberia.penorama.liveearthmap.maps

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.HistoryLocation
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.ui.HistoryActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import com.fenberia.penorama.liveearthmap.ui.MainActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The history screen lists the saved history, and a long-pressed row is deleted by the delete icon. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @Before
    fun clean() { MainActivity.startTime = 0; clearPlaces() }

    @Test
    fun historyListsTheRowsAndDeletesTheSelectedOne() {
        val db = PlaceDatabase.getDatabase(RuntimeEnvironment.getApplication())
        runBlocking {
            db.placesDao().addHistoryLocation(HistoryLocation(0, "Louvre", 48.86, 2.33, "01/01/2026"))
            db.placesDao().addHistoryLocation(HistoryLocation(0, "Orsay", 48.85, 2.32, "02/01/2026"))
        }
        val screen = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        var list: RecyclerView? = null
        fun names(): List<String> {
            list = screen.findViewById(R.id.rv_history)
            val rv = list ?: return emptyList()
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); rv.layout(0, 0, 1080, 1920)
            return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.text_location_name).text.toString() }
        }
        idleUntil { names().size == 2 }
        assertEquals(listOf("Louvre", "Orsay"), names())

        list!!.getChildAt(1).performLongClick()
        val delete = screen.findViewById<View>(R.id.image_delete_history_and_saved_locations)
        assertEquals(View.VISIBLE, delete.visibility)
        delete.performClick()
        idleUntil { names() == listOf("Louvre") }
        assertEquals(listOf("Louvre"), names())
        val left = db.openHelper.readableDatabase.query("select name from history_locations").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
        assertEquals(listOf("Louvre"), left)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
