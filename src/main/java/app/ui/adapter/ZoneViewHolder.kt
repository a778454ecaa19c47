/*
 * Holds the views of one time-zone row, looked up once with requireViewById, which throws if an id
 * is missing. It also exposes read-only aliases that return the same view objects under other
 * names.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenberia.penorama.liveearthmap.R

class ZoneViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val flag: ImageView = view.requireViewById(R.id.imageCountryFlag)
    val zoneName: TextView = view.requireViewById(R.id.textZone)
    val timeZoneName: TextView = view.requireViewById(R.id.timeZoneName)
    val offset: TextView = view.requireViewById(R.id.textOffset)
    val itemLayout: ConstraintLayout = view.requireViewById(R.id.item)

    // The same views under the names the zone list's adapter uses.
    val flagImage: ImageView get() = flag
    /**
     * Aliases timeZoneName, not zoneName, so text set through zoneDisplayName lands in the
     * timeZoneName view.
     */
    val zoneDisplayName: TextView get() = timeZoneName
    val zoneOffset: TextView get() = offset
    val actionView: ConstraintLayout get() = itemLayout
}
