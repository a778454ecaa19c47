/*
 * Holds one row's views for DateFormatAdapter plus a reference to that adapter, which
 * onBindViewHolder reads for the items, the stored format and the selected index.
 */
package app.callbacks3

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenberia.penorama.liveearthmap.R

class DateViewHolder(
    val adapter: DateFormatAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val rootView: View = itemView
    val dateImg = itemView.findViewById<ImageView>(R.id.dateImg)
    val dateText: TextView = itemView.findViewById(R.id.dateText)
    val dateRadio = itemView.findViewById<RadioButton>(R.id.dateRadio)
    val container: View = itemView
}
