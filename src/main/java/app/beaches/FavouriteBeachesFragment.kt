/*
 * Shows the favourite webcams of the "Beaches" category as a three-column grid, with an image
 * placeholder when there are none. onCreateView binds the views, opens the database and publishes
 * the fragment in the companion instance. It attaches an adapter built without a list, then calls
 * loadFavourites. loadFavourites can also be called from BeachesFragment after a cam is added.
 * Each call queries on the IO dispatcher and updates visibility and the adapter's contents on the
 * main thread.
 */
package app.beaches

import beaches.BeachesCams
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FavouriteListBinding
import app.favourite.WebCamAdapter
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.views.ViewFinder

class FavouriteBeachesFragment : Fragment(), BeachesCams {

    companion object {
        var instance: FavouriteBeachesFragment? = null
    }

    lateinit var binding :FavouriteListBinding
    lateinit var adapter: WebCamAdapter
    lateinit var placeViewModel: PlaceViewModel
    lateinit var database: PlaceDatabase
    /**
     * Gives the BeachesCams interface the database; reading it before onCreateView throws, because
     * database is lateinit.
     */
    override val db: PlaceDatabase get() = database
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout and bind its views by hand
        val view = layoutInflater.inflate(R.layout.fragment_favourite_beaches, null, false)
        val imageFavBeaches = ViewFinder.findChildViewById(R.id.image_fav_beaches, view) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.image_fav_beaches)
            )
        val rvFavouriteBeaches = ViewFinder.findChildViewById(R.id.rv_favourite_beaches, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rv_favourite_beaches)
            )
        val textFavBeaches = ViewFinder.findChildViewById(R.id.text_fav_beaches, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.text_fav_beaches)
            )
        binding = FavouriteListBinding(view as ConstraintLayout, imageFavBeaches, rvFavouriteBeaches, textFavBeaches)
        // Assigned before loadFavourites is called below, since the query reads it.
        database = PlaceDatabase.getDatabase(requireContext())
        instance = this
        placeViewModel = ViewModelProvider(this).get(PlaceViewModel::class.java)
        // Created empty and attached before the first load, because loadFavourites fills it
        // through updateList.
        adapter = WebCamAdapter(requireContext(), this)
        val numberOfColumns = 3
        val layoutManager = GridLayoutManager(requireContext(), numberOfColumns)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        loadFavourites()
        return binding.root
    }

    /**
     * Needs onCreateView to have run first, because binding, adapter and database must be set.
     * Each call queries the database again rather than using a cached list.
     */
    fun loadFavourites() {
        CoroutineScope(Dispatchers.IO).launch {
            var camModelList = database.placesDao().getFavouriteCamStatic("Beaches", true).filterNotNull()
            withContext(Dispatchers.Main) {

                // With at least one favourite, the grid is shown and both placeholder views are
                // hidden.
                if (camModelList.size > 0) {
                    binding.recyclerView.isVisible = true
                    binding.imageView.isVisible = false
                    binding.textView.isVisible = false
                    adapter.updateList(camModelList)
                } else {
                    binding.recyclerView.isVisible = false
                    binding.imageView.isVisible = true
                    // The empty list is still passed on, so rows left from an earlier load are
                    // cleared.
                    adapter.updateList(camModelList)
                }
            }


        }
    }


}
