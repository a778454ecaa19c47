/*
 * Lists date format patterns as RecyclerView rows. Each row previews one instant formatted with
 * its pattern, and a radio button marks the format stored in preferences. Row 0 is a label entry
 * instead of a pattern. Every row's tap goes to an AdapterItemClickListener that gets the adapter,
 * the item string and the position.
 */
package app.callbacks3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ads.callback.ActionDispatcher
import app.ads.core.setGone
import app.ads.core.setVisible
import app.databinding.SharedPrefUtils
import com.fenberia.penorama.liveearthmap.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateFormatAdapter(
    private val context: FragmentActivity,
    private val items: List<String>,
    @JvmField var selectedIndex: Int,
    private val sharedPrefUtils: SharedPrefUtils,
    @JvmField val onClick: ActionDispatcher
) : RecyclerView.Adapter<DateViewHolder>() {

    /**
     * Taken once when the adapter is built, so every row formats the same instant and the previews
     * do not change while the list is open.
     */
    private val currentDate: Date = Date()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_date_format, parent, false)
        return DateViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        val radioButton = holder.dateRadio
        val dateImg = holder.dateImg
        val dateText = holder.dateText

        val format: String = holder.adapter.items[position]
        // A row whose item equals the stored format claims selectedIndex. Rows bound afterwards
        // compare their position against it.
        val selectedValue = holder.adapter.items[position] == holder.adapter.sharedPrefUtils.getDateFormat()

        if (selectedValue) {
            holder.adapter.selectedIndex = position
            radioButton.isChecked = true
        }

        // Row 0's item is never passed to SimpleDateFormat. It shows a string resource and an
        // image instead of a radio button.
        if (position == 0) {
            dateText.text = holder.adapter.context.resources.getString(R.string.set_time_date)
            radioButton.setGone()
            dateImg.setVisible()
        } else {
            // SimpleDateFormat throws IllegalArgumentException on a pattern it cannot parse, so
            // every item after index 0 must be a valid pattern. For example, 'M/d/yyyy' gives day
            // and month without leading zeros.
            val sdf = SimpleDateFormat(format, Locale.getDefault())
            dateText.text = sdf.format(holder.adapter.currentDate)
            dateImg.setGone()
            radioButton.setVisible()
            // Set on every bind because RecyclerView reuses holders, so a recycled row cannot keep
            // the checked state of the row it showed before.
            radioButton.isChecked = holder.adapter.selectedIndex == position
        }

        holder.container.setOnClickListener(
            AdapterItemClickListener(
                holder.adapter,
                format,
                position
            )
        )
    }

    override fun getItemCount(): Int = items.size
}
