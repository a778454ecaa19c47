package app.places

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ActionClickListener
import app.callbacks2.ClickDispatcher2
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.HistoryLocation

/**
 * The list of the history tab: a tap opens the place in a maps app (ClickDispatcher2 kind 1), a
 * long press starts selection mode, and in selection mode a tap toggles the row
 * (ActionClickListener kind 4). The companion holds the shown and the selected rows.
 */
class PlaceCache(
    val context: Context,
    list: List<HistoryLocation>,
    val fragment: Fragment? = null,
) : RecyclerView.Adapter<PlaceCache.Holder>() {

    var isSelectionMode = false
    private val items = list.toMutableList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<View>(R.id.text_location_name) as TextView
        val coordinates: TextView = view.findViewById<View>(R.id.text_location_coordinates) as TextView
        val time: TextView = view.findViewById<View>(R.id.text_location_time) as TextView
        val selected: ImageView = view.findViewById<View>(R.id.image_location_selected) as ImageView
    }

    @SuppressLint("NotifyDataSetChanged")
    fun update(list: List<HistoryLocation>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_saved_location, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val location = items[position]
        holder.name.text = location.name
        holder.coordinates.text = "${location.lat}, ${location.lng}"
        holder.time.text = location.time
        holder.selected.visibility = if (location in selectedLocations) View.VISIBLE else View.INVISIBLE
        val toggle = ActionClickListener(this, holder.selected, location, 4)
        holder.itemView.setOnClickListener { view ->
            if (isSelectionMode) toggle.onClick(view) else ClickDispatcher2(1, this, location).onClick(view)
        }
        holder.itemView.setOnLongClickListener { view ->
            isSelectionMode = true
            toggle.onClick(view)
            true
        }
    }

    companion object {
        /** The rows shown last. */
        val places = mutableListOf<HistoryLocation>()

        /** The rows picked for deletion. */
        val selectedLocations = mutableListOf<HistoryLocation>()
        val selectedItems get() = selectedLocations
        val selectedPlaces get() = selectedLocations
    }
}
