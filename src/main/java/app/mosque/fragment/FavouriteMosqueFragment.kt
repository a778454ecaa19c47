/*
 * Shows the favourite mosque places in a three-column grid, reading them from the place database
 * on an IO coroutine and handing them to the adapter on the main thread. onCreateView builds the
 * binding, view model, database handle and an empty adapter, publishes the fragment through the
 * companion instance, then starts the first load. MosqueFragment reaches this fragment through
 * that instance and calls updateFavoriteList after a place changes, which refreshes the grid
 * without recreating the screen.
 */
package app.mosque.fragment

import androidx.constraintlayout.widget.ConstraintLayout
import com.fenberia.penorama.liveearthmap.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ImageTextRecyclerHolder
import app.ui.adapter.PlaceListAdapter
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FavouriteMosqueFragment : Fragment() {
    lateinit var binding: ImageTextRecyclerHolder
    lateinit var placeViewModel: PlaceViewModel
    lateinit var database: PlaceDatabase
    /**
     * Cleared and refilled on an IO thread by each updateFavoriteList call; afterwards only its
     * first element is read.
     */
    val favourites = ArrayList<StreetViewPlaces>()
    lateinit var adapter: PlaceListAdapter


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        // Inflated without a parent, then each view is looked up by id; requireViewById throws if
        // the layout lacks any of the three ids.
        val inflated = layoutInflater.inflate(R.layout.fragment_favourite_mosque, null, false)
        binding = ImageTextRecyclerHolder(inflated as ConstraintLayout, inflated.requireViewById(R.id.image_favourite_mosque), inflated.requireViewById(R.id.rv_favourite_mosque), inflated.requireViewById(R.id.text_favourite_mosque))
        placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]
        database = PlaceDatabase.getDatabase(requireContext())
        // Published so that MosqueFragment.updatePlace can find this fragment and trigger a
        // reload.
        instance = this

        // Starts with no items; rows arrive later through updateItems.
        adapter = PlaceListAdapter(requireContext(), this@FavouriteMosqueFragment)
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = adapter
        updateFavoriteList()
        return binding.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun updateFavoriteList() {
        // This scope is created per call and is not tied to the fragment's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            val stored = database.placesDao().getPlacesStaticFavourite("Mosques", true).filterNotNull()
            val temp = stored.size
            favourites.clear()
            for (i in 0 until temp) {
                favourites.add(stored[i])
            }
            // When there are no mosque favourites the adapter is not updated, so rows from an
            // earlier load stay on screen.
            if (temp > 0) {
                // All favourites of the first row's category.
                val fav = database.placesDao().getPlacesStaticFavourite(favourites[0].placeType, true).filterNotNull()
                // The adapter is updated on the main thread, as RecyclerView requires.
                withContext(Dispatchers.Main) {
                    adapter.updateItems(fav)
                }
            }
        }
    }

    companion object {
        /**
         * Holds the most recently created view's fragment; it is null until the first
         * onCreateView.
         */
        var instance: FavouriteMosqueFragment? = null
    }

}
