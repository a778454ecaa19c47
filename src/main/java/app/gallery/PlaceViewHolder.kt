/*
 * Holds one pin-location row of a PlaceListAdapter, keeping the adapter and the binding whose root
 * is the item view.
 */
package app.gallery

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PinLocationLayoutBinding
import app.ui.adapter.PlaceListAdapter

class PlaceViewHolder(
    val owner: PlaceListAdapter,
    val binding: PinLocationLayoutBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
