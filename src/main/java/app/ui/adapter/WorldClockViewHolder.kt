/*
 * Holds the views of one world-clock row for WorldClockAdapter. It looks up the flag, region,
 * offset text, row layout, digital clock and delete icon once per holder. requireViewById throws
 * if the inflated layout lacks any of these ids.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenberia.penorama.liveearthmap.R

class WorldClockViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val flag: ImageView = view.requireViewById(R.id.imageCountryFlag)
    val region: TextView = view.requireViewById(R.id.textView_region)
    val timeDifference: TextView = view.requireViewById(R.id.textView_time_difference)
    val itemLayout: ConstraintLayout = view.requireViewById(R.id.item_layout)
    val digitalClock: TextClock = view.requireViewById(R.id.text_digital_clock_current_item)
    val deleteIcon: ImageView = view.requireViewById(R.id.deleteIcon)
}
