/*
 * Shows the favourite "Cities" cams in a three-column grid and exposes the place database as db
 * for the CitiesCams contract. onCreateView binds the views, assigns the database and view model,
 * and publishes itself in instance. It then creates a single empty WebCamAdapter and loads the
 * list. loadFavouriteCities only swaps the adapter's data, so adapter and placeDatabase must
 * already be assigned. CitiesFragment calls it through instance after saving a favourite.
 */
package app.cities

import cities.CitiesCams
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextRecyclerHolder
import app.favourite.WebCamAdapter
import app.views.ViewFinder
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FavouriteCitiesFragment : Fragment(), CitiesCams {

    companion object {
        /**
         * Set by onCreateView. CitiesFragment reads it to trigger reloads, and fills it with a
         * view-less instance when it is empty.
         */
        var instance: FavouriteCitiesFragment? = null
    }

    lateinit var placeViewModel: PlaceViewModel
    lateinit var placeDatabase: PlaceDatabase
    /**
     * Forwards to the lateinit placeDatabase, so reading db before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    override val db: PlaceDatabase get() = placeDatabase

    lateinit var binding: ImageTextRecyclerHolder


    lateinit var adapter: WebCamAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout with the fragment's own inflater and bind its views by hand.
        val view = layoutInflater.inflate(
            R.layout.fragment_favourite_cities,
            null,
            false
        )
        // Each required child is looked up by id, and any missing one throws a
        // NullPointerException that names its resource.
        val imageView = ViewFinder.findChildViewById(R.id.image_fav_cities, view) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.image_fav_cities)
            )
        val recyclerView = ViewFinder.findChildViewById(R.id.rv_favourite_cites, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rv_favourite_cites)
            )
        val textView = ViewFinder.findChildViewById(R.id.text_fav_cities, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.text_fav_cities)
            )
        binding =
            ImageTextRecyclerHolder(view as ConstraintLayout, imageView, recyclerView, textView)
        placeDatabase = PlaceDatabase.getDatabase(requireContext())
        // This replaces any earlier instance, including one that CitiesFragment constructed
        // without a view.
        instance = this
        placeViewModel =
            ViewModelProvider(this).get(PlaceViewModel::class.java)

        // Built with no items. The list arrives later through updateList, and every reload reuses
        // this same adapter.
        adapter =
            WebCamAdapter(requireContext(), this@FavouriteCitiesFragment)

        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = adapter

        loadFavouriteCities()

        return binding.layout
    }

    /**
     * Queries favourites on the IO dispatcher, drops null rows, and hands the result to the
     * existing adapter on Main, so the grid set up in onCreateView stays in place.
     */
    fun loadFavouriteCities() {
        CoroutineScope(Dispatchers.IO).launch {
            val list = placeDatabase.placesDao().getFavouriteCamStatic("Cities", true).filterNotNull()
            withContext(Dispatchers.Main) {
                adapter.updateList(list)
            }
        }
    }


}
