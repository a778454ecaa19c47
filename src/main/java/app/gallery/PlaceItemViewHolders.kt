/*
 * Holders for the picture tiles of the place grids. The three subclasses add nothing; they only
 * let each grid's holder be told apart by type.
 */
package app.gallery

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A picture tile of the place grids (item_famous_mountains): its image and its name. */
open class PlaceItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * lateinit: the adapter that creates the holder must assign image and name before they are
     * read, or an UninitializedPropertyAccessException is thrown.
     */
    lateinit var image: ImageView
    lateinit var name: TextView
}

/** A tile of the famous mountains grid. */
class MountainPlaceViewHolder(itemView: View) : PlaceItemViewHolder(itemView)

/** A tile of the famous places grid. */
class PlacePlaceViewHolder(itemView: View) : PlaceItemViewHolder(itemView)

/** A tile of the most visited places grid. */
class MostVisitedPlaceViewHolder(itemView: View) : PlaceItemViewHolder(itemView)
