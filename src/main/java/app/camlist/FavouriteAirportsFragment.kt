/*
 * Shows favourite airport webcams in a three-column grid. onCreateView builds the binding from the
 * inflated layout, opens PlaceDatabase, stores the fragment in the companion instance, wires a
 * WebCamAdapter and loads the list. loadFavourites queries on the IO dispatcher and hands the
 * non-null rows to the adapter on the main thread. It relies on database and adapter, so calling
 * it before onCreateView throws on the uninitialized lateinit fields.
 */
package app.camlist

import categories.AirportsCams
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenberia.penorama.liveearthmap.R
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import app.databinding.ImageTextRecyclerBinding

import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import com.fenberia.penorama.liveearthmap.liveCam.airports.AirportsActivity

import app.favourite.WebCamAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FavouriteAirportsFragment() : Fragment(), AirportsCams {
    lateinit var binding: ImageTextRecyclerBinding
    lateinit var adapter: WebCamAdapter
    lateinit var database: PlaceDatabase
    /**
     * Exposes database to AirportsCams, and reading it before onCreateView throws.
     */
    override val db: PlaceDatabase get() = database
    lateinit var placeViewModel: PlaceViewModel

    fun loadFavourites() {
        Log.i("list_size", "setList: ")

        CoroutineScope(Dispatchers.IO).launch {
            // Asks for rows in the "Airports" category with the favourite flag true, and drops
            // null rows before the adapter sees them.
            val list = database.placesDao().getFavouriteCamStatic("Airports", true).filterNotNull()
            // Adapter updates must happen on the main thread, so the list is switched back from IO
            // here.
            withContext(Dispatchers.Main){
                adapter.updateList(list)

            }


        }

    }


    companion object {

        /**
         * Holds the most recently created fragment. It is set in onCreateView and not cleared
         * here, so other code can reach loadFavourites.
         */
        var instance: FavouriteAirportsFragment? = null

    }

    override fun onCreateView(  inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Log.i("list_size", "oncreate: ")

        // Inflate the layout for this fragment

        val inflated = layoutInflater.inflate(R.layout.fragment_favourite_airports, null, false)
        // requireViewById throws if any of the three ids is missing from the inflated layout, and
        // the root must be a ConstraintLayout or the cast fails.
        binding = ImageTextRecyclerBinding(inflated as ConstraintLayout, inflated.requireViewById(R.id.image_favourite_airports), inflated.requireViewById(R.id.rv_favourite_airports), inflated.requireViewById(R.id.text_favourite_airports))
        database = PlaceDatabase.getDatabase(requireContext())
        instance=this
        placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]
        adapter = WebCamAdapter(requireContext(), this)
        // Despite its name, this is a grid with three columns.
        val linearLayoutManager: GridLayoutManager = GridLayoutManager(requireContext(),3)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
        loadFavourites()
        return binding.layout
    }

    override fun onResume() {
        super.onResume()

        AirportsActivity.INITIAL_STATE
        // Makes an empty toast and cancels it at once, so nothing appears on screen.
        Toast.makeText(context,"",Toast.LENGTH_SHORT).cancel()


    }

}
