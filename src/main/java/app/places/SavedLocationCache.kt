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
import com.fenberia.penorama.liveearthmap.database.streetView.CurrentLocation

/**
 * The list of the saved locations tab: a tap opens the place in a maps app (ClickDispatcher2 kind 2), a
 * long press starts selection mode, and in selection mode a tap toggles the row
 * (ActionClickListener kind 5). The companion holds the shown and the selected rows.
 */
class SavedLocationCache(
    val context: Context,
    list: List<CurrentLocation>,
    val fragment: Fragment? = null,
) : RecyclerView.Adapter<SavedLocationCache.Holder>() {

    var isSelectionMode = false
    private val items = list.toMutableList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<View>(R.id.text_location_name) as TextView
        val coordinates: TextView = view.findViewById<View>(R.id.text_location_coordinates) as TextView
        val time: TextView = view.findViewById<View>(R.id.text_location_time) as TextView
        val selected: ImageView = view.findViewById<View>(R.id.image_location_selected) as ImageView
    }

    @SuppressLint("NotifyDataSetChanged")
    fun update(list: List<CurrentLocation>) {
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
        val toggle = ActionClickListener(this, holder.selected, location, 5)
        holder.itemView.setOnClickListener { view ->
            if (isSelectionMode) toggle.onClick(view) else ClickDispatcher2(2, this, location).onClick(view)
        }
        holder.itemView.setOnLongClickListener { view ->
            isSelectionMode = true
            toggle.onClick(view)
            true
        }
    }

    companion object {
        /** The rows shown last. */
        val locations = mutableListOf<CurrentLocation>()

        /** The rows picked for deletion. */
        val selectedLocations = mutableListOf<CurrentLocation>()
        val selectedItems get() = selectedLocations
        val selectedPlaces get() = selectedLocations
    }
}
