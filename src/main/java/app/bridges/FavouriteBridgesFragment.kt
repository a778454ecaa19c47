/*
 * The favourites tab. onCreateView builds the binding, database, view model and a three-column
 * grid with its adapter. loadFavourites then runs f_2 kind 22 on an IO coroutine to fill the grid.
 * The static instance lets BridgesFragment trigger a reload after it adds a favourite.
 */
package app.bridges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.work.f_2
import app.databinding.ImageTextRecyclerHolder
import app.ui.adapter.PlaceListAdapter
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The favourite bridges in a three-column grid: f_2 kind 22 loads them and updateFavouriteBridges
 * shows them, or the empty state when there are none.
 */
class FavouriteBridgesFragment : Fragment() {
    companion object {
        /**
         * Points at the fragment whose view was created last.
         */
        var instance: FavouriteBridgesFragment? = null
    }

    val bridges = ArrayList<StreetViewPlaces>()
    lateinit var adapter: PlaceListAdapter
    lateinit var placeViewModel: PlaceViewModel
    lateinit var binding: ImageTextRecyclerHolder
    var database: PlaceDatabase? = null

    /** Called from onCreateView and from BridgesFragment after a place is added. */
    fun loadFavourites() {
        // Uses a fresh scope that is not tied to the view lifecycle, so BridgesFragment can call
        // this at any time; the load keeps running even if the view closes meanwhile.
        CoroutineScope(Dispatchers.IO).launch(block = f_2(this, null, 22))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_favourite_bridges, null, false)
        binding = ImageTextRecyclerHolder(
            view as ConstraintLayout,
            view.requireViewById(R.id.image_fav_bridges),
            view.requireViewById(R.id.rv_favourite_bridges),
            view.requireViewById(R.id.text_fav_bridges)
        )
        database = PlaceDatabase.getDatabase(requireContext())
        instance = this
        placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]
        // The adapter and grid are attached before loadFavourites runs, so the load finds them
        // already set up.
        adapter = PlaceListAdapter(requireContext(), this)
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = adapter
        loadFavourites()
        return binding.layout
    }
}
