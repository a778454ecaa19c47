/*
 * Shows the favourite places of category "Dravario" in a three-column grid. onCreateView sets up
 * the binding, database, view model and adapter, records this fragment in the static instance, and
 * starts a load on an IO coroutine. getAllPlaces reads the favourite rows and hands them to the
 * adapter on the main thread. DravarioFragment calls getAllPlaces again after a place is added.
 */
package app.dravario

import kotlinx.coroutines.flow.flowOf
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import app.ui.adapter.PlaceListAdapter
import databinding.FragmentFavouriteCathedralsBinding

import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows favourite places of category "Dravario" in a three-column grid.
 */
class FavouriteDravarioFragment : Fragment() {

    lateinit var binding: FragmentFavouriteCathedralsBinding
    val items = arrayListOf<StreetViewPlaces>(
    )
    lateinit var adapter: PlaceListAdapter
    lateinit var placeViewModel: PlaceViewModel
    lateinit var database: PlaceDatabase

    companion object{
        /**
         * Set in onCreateView. DravarioFragment reads it to trigger a reload after a place is
         * added.
         */
        var instance: FavouriteDravarioFragment? = null

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFavouriteCathedralsBinding.inflate(layoutInflater)
        database = PlaceDatabase.getDatabase(requireContext())
        instance = this
        placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]
        // The adapter has to exist before getAllPlaces runs, because that method only updates it
        // and never creates it.
        adapter = PlaceListAdapter(requireContext(), this)
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = adapter

        // Unlike the load in DravarioFragment, this scope is not bound to the view lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            getAllPlaces()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    suspend fun getAllPlaces(){
        // The query asks for category "Dravario" with the favourite flag true, and flowOf emits
        // that list once with null entries removed.
        flowOf(database.placesDao().getPlacesStaticFavourite("Dravario", true).filterNotNull()).collect{
            withContext(Dispatchers.Main){
                // The switch to Main keeps the adapter update on the UI thread, and updateItems
                // receives the rows as an ArrayList.
                adapter.updateItems(it as ArrayList<StreetViewPlaces>)
            }

        }

    }
}
