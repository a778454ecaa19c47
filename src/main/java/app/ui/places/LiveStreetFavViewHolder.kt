package app.ui.places

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.PlaceListAdapter

/** A row of a favourite street sights list (item_live_street_view); the adapter binds its views. */
class LiveStreetFavViewHolder(val adapter: PlaceListAdapter, val view: View) : RecyclerView.ViewHolder(view)
