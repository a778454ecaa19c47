/*
 * Shows the saved "Earth View" favourite cameras in a three-column grid, or a text view when there
 * are none. onCreateView binds the views, opens the database, stores the fragment in the
 * companion's instance and then calls loadFavourites. That method reads the favourites on the IO
 * dispatcher and switches to Main to fill the adapter and toggle visibility. The companion also
 * holds a shared LiveData for the favourites count. Other screens can reload the grid through the
 * stored instance.
 */
package app.mirezo

import mirezo.MireZoCams
import kotlinx.coroutines.flow.flowOf
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import app.databinding.FavouriteListBinding
import app.favourite.WebCamAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.views.ViewFinder

class FavouriteMireZoFragment : Fragment(), MireZoCams {
    lateinit var adapter: WebCamAdapter
    lateinit var binding: FavouriteListBinding
    lateinit var placeViewModel: PlaceViewModel
    lateinit var placeDatabase: PlaceDatabase
    /**
     * Fulfils MireZoCams's db from the lateinit field, so reading it before onCreateView has run
     * throws UninitializedPropertyAccessException.
     */
    override val db: PlaceDatabase get() = placeDatabase

    companion object{
        /**
         * Assigned in onCreateView, and created empty by MireZoFragment.addToFavourites when still
         * null.
         */
        var instance: FavouriteMireZoFragment?=null
        // The favourites count; the category screens observe it to refresh their ad area.
        val companionLock = MutableLiveData<Any?>()

        /**
         * postValue may be called from any thread. Observers receive the value on the main thread,
         * and several quick posts can merge so that only the last count is delivered.
         */
        fun updateFavouriteCount(count: Int) {
            companionLock.postValue(count)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val view = layoutInflater.inflate(R.layout.fragment_favourite_eath_view, null, false)
        // Each required child is looked up by ID, and a missing one fails at once with a
        // NullPointerException that carries the resource name.
        val imageView = ViewFinder.findChildViewById(R.id.image_fav_earth_view, view) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.image_fav_earth_view),
            )
        val recyclerView = ViewFinder.findChildViewById(R.id.rv_favourite_earth_view, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rv_favourite_earth_view),
            )
        val textView = ViewFinder.findChildViewById(R.id.text_fav_earth_view, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.text_fav_earth_view),
            )
        // Throws ClassCastException unless the inflated root is a ConstraintLayout.
        binding = FavouriteListBinding(view as ConstraintLayout, imageView, recyclerView, textView)
        placeDatabase = PlaceDatabase.getDatabase(requireContext())
        // Set before loadFavourites so the companion reference points at a fragment whose view and
        // adapter exist.
        instance=this
        placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]
        adapter = WebCamAdapter(requireContext(), this)
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = adapter
        loadFavourites()
        return binding.root
    }

    fun loadFavourites(){
        CoroutineScope(Dispatchers.IO).launch {
            // The DAO call runs once on the IO thread and null entries are dropped. flowOf wraps
            // the resulting list as a single emission, so each loadFavourites call updates the UI
            // exactly once.
            flowOf(placeDatabase.placesDao().getFavouriteCamStatic("Earth View", true).filterNotNull()).collectLatest { items ->
                withContext(Dispatchers.Main) {
                    // With 0 items the grid is hidden and the text shows. The adapter keeps its
                    // previous list rather than being cleared.
                    if (!items.isNullOrEmpty()) {
                        // toMutableList hands the adapter a new list rather than the DAO's result.
                        adapter.updateList(items.toMutableList())
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.textView.visibility = View.GONE
                    } else {
                        binding.recyclerView.visibility = View.GONE
                        binding.textView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
