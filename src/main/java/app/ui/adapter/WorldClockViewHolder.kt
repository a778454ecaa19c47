package app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenberia.penorama.liveearthmap.R

/**
 * Views of one item_clock row: flag, region, offset text, live TextClock and delete icon. They are
 * looked up once per inflated view.
 */
class WorldClockViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val flag: ImageView = view.findViewById(R.id.imageCountryFlag)
    val region: TextView = view.findViewById(R.id.textView_region)
    val timeDifference: TextView = view.findViewById(R.id.textView_time_difference)
    val itemLayout: ConstraintLayout = view.findViewById(R.id.item_layout)
    val digitalClock: TextClock = view.findViewById(R.id.text_digital_clock_current_item)
    val deleteIcon: ImageView = view.findViewById(R.id.deleteIcon)
}
