/*
 * Shows the favourite animal webcams in a three-column grid. onCreateView inflates the layout,
 * binds its image, recycler view and text, gets the database and view model, publishes itself in
 * the companion instance, attaches a WebCamAdapter that reports back to this fragment, and starts
 * loadFavourites. AnimalsFragment also calls loadFavourites through instance after a cam is added.
 * Each load runs as a background job on the IO dispatcher.
 */
package app.animals

import animals.AnimalsCams
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenberia.penorama.liveearthmap.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.room.r_2
import app.databinding.ImageTextRecyclerHolder
import app.favourite.WebCamAdapter
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavouriteAnimalsFragment : Fragment(), AnimalsCams {
    lateinit var binding: ImageTextRecyclerHolder
    lateinit var placeViewModel: PlaceViewModel
    lateinit var placeDatabase: PlaceDatabase
    /**
     * Reads the lateinit placeDatabase, so accessing db before onCreateView has assigned it throws
     * UninitializedPropertyAccessException.
     */
    override val db: PlaceDatabase get() = placeDatabase
    lateinit var adapter: WebCamAdapter


    companion object{
        /**
         * Assigned here in onCreateView; AnimalsFragment may also fill it with a new fragment that
         * has no view yet.
         */
        var instance:FavouriteAnimalsFragment? = null
    }


    fun loadFavourites() {
        // Each call starts a new job in its own scope, separate from this fragment's lifecycle, so
        // repeated calls can overlap.
        CoroutineScope(Dispatchers.IO).launch(block = r_2(this, null, 11) as suspend CoroutineScope.() -> Unit
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val inflated = layoutInflater.inflate(R.layout.fragment_favourite_animals, null, false)
        binding = ImageTextRecyclerHolder(inflated as ConstraintLayout, inflated.requireViewById(R.id.image_favourite_animals), inflated.requireViewById(R.id.rv_favourite_animals), inflated.requireViewById(R.id.text_favourite_animals))
        placeDatabase = PlaceDatabase.getDatabase(requireContext())
        instance = this

        placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]
        adapter = WebCamAdapter(requireContext(), this)
        // Three columns per row.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = adapter
        // Runs after the layout manager and adapter are attached to the recycler view.
        loadFavourites()

        return binding.layout
    }


}
