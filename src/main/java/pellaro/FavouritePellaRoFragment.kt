/*
 * Shows the stored places of the "Iconic Buildings" category that the database returns as
 * favourites, in a three-column grid. onCreateView builds the binding and gets the view model and
 * database. It publishes the fragment in the companion, creates the adapter and then calls
 * loadFavourites. That method queries on the IO dispatcher and hands the rows to the adapter on
 * the main thread. The order matters: placeDatabase and adapter are lateinit, so loadFavourites
 * must not run before both are set.
 */
package pellaro

import androidx.constraintlayout.widget.ConstraintLayout
import com.fenberia.penorama.liveearthmap.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import app.ui.adapter.PlaceListAdapter
import app.databinding.ImageTextRecyclerBinding

import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FavouritePellaRoFragment : Fragment() {

    lateinit var binding: ImageTextRecyclerBinding
    lateinit var placeViewModel: PlaceViewModel
    lateinit var placeDatabase: PlaceDatabase
    lateinit var adapter: PlaceListAdapter
    /**
     * Holds the last loaded rows; it is changed only on the main thread, and the adapter receives
     * a separate list built by toList.
     */
    val favourites = ArrayList<StreetViewPlaces>()


    companion object {
        // Stays null until the first view is created, then points at the most recently created
        // one.
        var instance: FavouritePellaRoFragment? = null
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = layoutInflater.inflate(R.layout.fragment_favourite_iconic, null, false)
        // Builds the binding by hand from the root and three children; the cast throws if the root
        // is not a ConstraintLayout, and requireViewById throws if an id is missing.
        binding = ImageTextRecyclerBinding(inflated as ConstraintLayout, inflated.requireViewById(R.id.image_favourite_iconic), inflated.requireViewById(R.id.rv_favourite_iconic), inflated.requireViewById(R.id.text_favourite_iconic))
        placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]
        placeDatabase = PlaceDatabase.getDatabase(requireContext())
        // Published so PellaRoFragment can ask this fragment to reload after a place is
        // added.
        instance = this


        adapter = PlaceListAdapter(requireContext(), this)
        // Three columns, so seven favourites fill rows of 3, 3 and 1.
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)

        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = adapter

        // Runs on every view creation, so a recreated view fills its grid again.
        loadFavourites()


        return binding.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    // Reloads the favourite places in the background and shows them in the list.
    fun loadFavourites() {
        CoroutineScope(Dispatchers.IO).launch {
            // Uses the same category string as PellaRoFragment, and filterNotNull removes null
            // rows so the adapter gets only non-null places.
            val data = placeDatabase.placesDao().getPlacesStaticFavourite("Iconic Buildings", true).filterNotNull()
            withContext(Dispatchers.Main) {
                // Clearing first makes repeated loads replace the list: two loads of four rows
                // leave four items, not eight.
                favourites.clear()
                favourites.addAll(data)
                adapter.updateItems(favourites.toList())
            }
        }
    }
}
