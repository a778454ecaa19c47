/*
 * Test helpers that give a RecyclerView a real size so its rows get bound without a window.
 */
package com.fenberia.penorama.liveearthmap

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Lays the list out on a 1080x1920 screen and gives the row at [position]. */
fun RecyclerView.row(position: Int): RecyclerView.ViewHolder {
    // Without a measure and layout the list creates no view holders. Only rows that fit in the
    // 1920-pixel height are bound, so the !! throws for a position further down.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    return findViewHolderForAdapterPosition(position)!!
}

/** The clickable part of the home grid's tile named by the string [label]. */
fun Activity.homeTile(label: Int): View {
    val rv = findViewById<RecyclerView>(R.id.optionsRV)
    // Scrolls to each position in turn, idling 100 ms of looper time so the scroll is laid out. It
    // stops at the first row whose name equals the label, and first throws NoSuchElementException
    // when none does.
    val position = (0 until rv.adapter!!.itemCount).first {
        rv.scrollToPosition(it)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        rv.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.optionName)?.text == getString(label)
    }
    return rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.optionMain)
}
