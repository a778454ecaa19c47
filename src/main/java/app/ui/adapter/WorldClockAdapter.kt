/*
 * Binds a fixed list of Clock2 entries to rows that show a flag, the zone name, a live digital
 * clock and the offset from the device's default time zone. The offset is worded as ahead, behind
 * or the same time. Taps and long presses toggle selectionMode and a highlight, and leave the
 * choice of clocks to the ClockItemListener; the delete icon asks the listener to remove a clock.
 * The chosen clocks sit in the companion selectedClocks list, shared by every adapter instance,
 * and onBindViewHolder reads it to tint selected rows.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.database.schema.Clock2
import com.blongho.country_data.World
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.clock.ClockDatabase
import com.fenberia.penorama.liveearthmap.ui.WorldClocksActivity
import java.util.TimeZone
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime

class WorldClockAdapter(
    private val context: Context,
    private val db: ClockDatabase,
    private val clocks: List<Clock2>,
    private val listener: ClockItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Turned on by a long press. Binding any row whose clock is not in selectedClocks turns it off
     * again for the whole adapter.
     */
    var selectionMode = false

    companion object {
        /**
         * This adapter only reads the list; contains depends on how Clock2 defines equality.
         */
        val selectedClocks = ArrayList<Clock2>()
    }

    /** The screen that shows the list: it keeps the selection and deletes clocks. */
    interface ClockItemListener {
        fun onItemClick(item: Clock2)
        fun onSelectionChanged(holder: RecyclerView.ViewHolder, clock: Clock2)
        fun removeDWBLClock(clock: Clock2)
    }

    override fun getItemCount(): Int {
        return clocks.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val clock = clocks[position]
        // The cast holds because onCreateViewHolder only creates WorldClockViewHolder.
        holder as WorldClockViewHolder
        val region = holder.region
        val itemLayout = holder.itemLayout
        region.text = clock.zone.toString()
        holder.digitalClock.timeZone = clock.tz.toString()
        val defaultTimeZone: String = TimeZone.getDefault().id
        val otherTimeZone: String = clock.tz.toString()
        // The flag image comes from the clock's country code.
        val resId = World.getFlagOf(clock.code)
        holder.flag.setImageResource(resId)

        val timeDifference = holder.timeDifference
        // Calculate the time difference between the two time zones
        val defaultZonedDateTime = ZonedDateTime.now(ZoneId.of(defaultTimeZone))
        val otherZonedDateTime = ZonedDateTime.now(ZoneId.of(otherTimeZone))
        // Compares the wall-clock times of the same moment in the two zones. For example, a
        // default zone of UTC+5:00 and a clock at UTC+5:30 gives +30 minutes, while UTC against
        // UTC-3:30 gives -210 minutes.
        val differenceInMinutes =
            Duration.between(defaultZonedDateTime.toLocalDateTime(), otherZonedDateTime.toLocalDateTime())
                .toMinutes()
        // abs is applied after the division and remainder, which both truncate toward zero. So
        // -210 becomes 3 hours and 30 minutes, and the sign is checked separately below.
        val hours = Math.abs(differenceInMinutes / 60).toInt()
        val minutes = Math.abs(differenceInMinutes % 60).toInt()

        var differenceString = ""
        if (hours == 0 && minutes == 0) {
            // No difference in time, show "Same time"
            differenceString = context.getString(R.string.tz_same_time)

        } else {
            // Build the string
            var formattedDuration = context.resources.getQuantityString(
                R.plurals.duration_hours,
                hours,
                hours
            )

            // Minutes are added only when non-zero, so a +120 offset reads as hours alone. A +30
            // offset still formats zero hours and then the minutes.
            if (minutes != 0) {
                val formattedMinutes =
                    context.resources.getQuantityString(
                        R.plurals.duration_minutes,
                        minutes,
                        minutes
                    )
                formattedDuration = context.getString(
                    R.string.duration_hours_minutes,
                    formattedDuration,
                    formattedMinutes
                )
            }
            // Only the sign of the raw minute difference decides between ahead and behind; the
            // zero case is handled above.
            differenceString = if (differenceInMinutes >= 0) {
                context.getString(R.string.tz_ahead, formattedDuration)
            } else {
                context.getString(R.string.tz_behind, formattedDuration)
            }
        }
        timeDifference.text = differenceString

        // The row colour follows the current selectionMode, and the listener then updates the
        // selection.
        holder.itemLayout.setOnClickListener {
            if (selectionMode) {
                itemLayout.context?.getColor(R.color.light_blue)
                    ?.let { it1 -> itemLayout.setBackgroundColor(it1) }
            } else {
                itemLayout.context?.getColor(R.color.white)
                    ?.let { it1 -> itemLayout.setBackgroundColor(it1) }
            }
            listener.onSelectionChanged(holder, clock)
        }


        holder.deleteIcon.setOnClickListener {
            listener.removeDWBLClock(clock)
        }

        // Long Press on any view item
        holder.itemLayout.setOnLongClickListener {
            // Check if selection mode is enabled or not
            if (selectionMode) {
                // Leave selection mode
                if (WorldClocksActivity.instance!!.getPremiumStatus()) {
                    // Reached only when WorldClocksActivity reports premium status; otherwise a
                    // long press in selection mode changes nothing but is still consumed.
                    selectionMode = false
                    selectionMode = false
                    itemLayout.context?.getColor(R.color.white)
                        ?.let { it1 -> itemLayout.setBackgroundColor(it1) }
                    listener.onSelectionChanged(holder, clock)
                }

            } else {
                // Enable selection mode if in case not enabled
                selectionMode = true
                // Check if item is already selected
                if (!selectedClocks.contains(clock)) {
                    // Let the listener select this item
                    listener.onSelectionChanged(holder, clock)
                }
            }

            // Returning true consumes the long press, so the tap listener does not also fire.
            true
        }

        // Highlight the item if it is selected
        if (selectedClocks.contains(clock)) {
            // The highlight here uses a background tint, while the tap handler sets the background
            // colour directly.
            val colorStateList = ContextCompat.getColorStateList(context, R.color.light_blue)
            ViewCompat.setBackgroundTintList(itemLayout, colorStateList)
        } else {
            // Otherwise leave selection mode and reset the tint
            selectionMode = false
            // Because selectionMode belongs to the adapter, rebinding any unselected row clears it
            // for all rows.
            selectionMode = false
            val colorStateList = ContextCompat.getColorStateList(context, R.color.white)
            ViewCompat.setBackgroundTintList(itemLayout, colorStateList)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is not attached here, because RecyclerView adds it to the parent itself.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_clock, parent, false)
        return WorldClockViewHolder(itemView)
    }
}
