/*
 * Shows favourite railway cams in a three-column grid and swaps an empty-state image and text with
 * the list. onCreateView inflates the binding, opens the database, publishes itself through the
 * companion instance, creates the adapter and then calls observeFavourites. That method reads
 * favourites on the IO dispatcher and switches to Main to update the views and the adapter.
 * Because it needs binding and adapter, it can run only after onCreateView.
 */
package railways

import kotlinx.coroutines.flow.flowOf
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import app.databinding.FavouriteListBinding
import app.favourite.WebCamAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FavouriteRailwaysFragment : Fragment(), RailwaysCams {

    lateinit var database: PlaceDatabase
    /**
     * Satisfies the RailwaysCams interface; reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    override val db: PlaceDatabase get() = database
    lateinit var binding: FavouriteListBinding
    lateinit var placeViewModel: PlaceViewModel
    lateinit var adapter: WebCamAdapter

    companion object {
        /**
         * Holds the latest fragment whose view was created; RailwaysFragment reads it to trigger a
         * refresh.
         */
        var instance: FavouriteRailwaysFragment? = null
    }

    fun observeFavourites() {
        CoroutineScope(Dispatchers.IO).launch {
            // The static query result is wrapped in flowOf, so collect runs once per call, and a
            // fresh snapshot needs another call.
            flowOf(database.placesDao().getFavouriteCamStatic("Railways", true).filterNotNull())
                .collect { favourites ->
                    withContext(Dispatchers.Main) {
                        // An empty list shows the empty-state image and text and hides the grid; a
                        // non-empty list does the reverse.
                        if (favourites.isEmpty()) {
                            binding.imageView.visibility = View.VISIBLE
                            binding.textView.visibility = View.VISIBLE
                            binding.recyclerView.visibility = View.GONE
                        } else {
                            binding.imageView.visibility = View.GONE
                            binding.textView.visibility = View.GONE
                            binding.recyclerView.visibility = View.VISIBLE
                        }

                        adapter.updateList(favourites)
                    }
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FavouriteListBinding.inflate(layoutInflater)
        database = PlaceDatabase.getDatabase(requireContext())
        instance = this
        placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]
        adapter = WebCamAdapter(requireContext(), this)
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = adapter
        observeFavourites()
        return binding.root
    }
}
