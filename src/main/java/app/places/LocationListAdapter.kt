/*
 * Serves as the base adapter for the stored-place lists. Subclasses supply each row's text triple
 * and the shared selected list; this class inflates item_saved_location, shows a check mark on
 * selected rows and routes taps. The adapter keeps its own copy of the rows, which only update
 * replaces. The open and toggle actions are chosen at tap time from isSelectionMode.
 */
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

/**
 * A list of stored places: a tap opens the place in a maps app (ClickDispatcher2 kind [openKind]),
 * a long press starts selection mode, and in selection mode a tap toggles the row
 * (ActionClickListener kind [toggleKind]). [selected] holds the rows picked for deletion.
 */
abstract class LocationListAdapter<T>(
    val context: Context,
    list: List<T>,
    val fragment: Fragment?,
    private val openKind: Int,
    private val toggleKind: Int,
) : RecyclerView.Adapter<LocationListAdapter.Holder>() {

    /**
     * A long press sets this and nothing in this class clears it, so a caller must reset it to
     * make taps open rows again.
     */
    var isSelectionMode = false
    /**
     * This is a copy of the constructor list, so later changes to that list are not seen until
     * update is called.
     */
    private val items = list.toMutableList()

    /**
     * It is read on every bind, and the check mark shows when the row's item is in it by equals.
     */
    protected abstract val selected: List<T>

    /** The row's name, coordinates and time. */
    protected abstract fun texts(item: T): Triple<String?, String, String?>

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<View>(R.id.text_location_name) as TextView
        val coordinates: TextView = view.findViewById<View>(R.id.text_location_coordinates) as TextView
        val time: TextView = view.findViewById<View>(R.id.text_location_time) as TextView
        val selected: ImageView = view.findViewById<View>(R.id.image_location_selected) as ImageView
    }

    /**
     * Replaces every row and redraws the whole list, so no per-row change animation runs.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun update(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_saved_location, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val location = items[position]
        val (name, coordinates, time) = texts(location)
        holder.name.text = name
        holder.coordinates.text = coordinates
        holder.time.text = time
        // INVISIBLE rather than GONE keeps the row's layout the same whether or not the row is
        // selected.
        holder.selected.visibility = if (location in selected) View.VISIBLE else View.INVISIBLE
        // A new toggle is built on every bind with the current item, so a recycled holder never
        // acts on the item it showed before.
        val toggle = ActionClickListener(this, holder.selected, location as Any, toggleKind)
        // isSelectionMode is read when the tap happens, so rows bound before a long press also
        // toggle afterwards.
        holder.itemView.setOnClickListener { view ->
            if (isSelectionMode) toggle.onClick(view) else ClickDispatcher2(openKind, this, location).onClick(view)
        }
        holder.itemView.setOnLongClickListener { view ->
            isSelectionMode = true
            toggle.onClick(view)
            // Returning true consumes the long press, so no click follows it.
            true
        }
    }
}
