/*
 * Shows the national parks the user has marked as favourite in a three-column grid. onCreateView
 * inflates the layout, requires three child views, wraps them in a binding, then gets the
 * database, view model and adapter. It loads the favourite rows on an IO thread and hands them to
 * the adapter on the main thread. The companion's instance points at the fragment whose view was
 * most recently created, so NationalParksFragment can reuse its database and adapter to refresh
 * this list after a favourite changes.
 */
package parks

import app.ui.adapter.PlaceListAdapter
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
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces
import app.databinding.ImageTextRecyclerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.views.ViewFinder

class FavouriteParksFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val root = layoutInflater.inflate(R.layout.fragment_favourite_national_parks, null, false)
        // Each required view is looked up by id, and a null result throws with the resource name,
        // so a layout missing any of these fails here instead of later.
        val imageView = ViewFinder.findChildViewById(R.id.image_fav_iconic_national_parks, root) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.image_fav_iconic_national_parks))
        val recyclerView = ViewFinder.findChildViewById(R.id.rv_favourite_national_parks, root) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rv_favourite_national_parks))
        val textView = ViewFinder.findChildViewById(R.id.text_fav_national_parks, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.text_fav_national_parks))

        // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException
        // otherwise.
        binding = ImageTextRecyclerBinding(root as ConstraintLayout, imageView, recyclerView, textView)
        placeDatabase = PlaceDatabase.getDatabase(requireContext())
        // NationalParksFragment only uses this reference once view is non-null, which happens
        // after this method returns, so placeDatabase and adapter are set by then.
        instance = this

        placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]

        adapter = PlaceListAdapter(requireContext(), this)

        // The grid has three columns.
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)

        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = adapter

        CoroutineScope(Dispatchers.IO).launch {
            // The query asks for category "National Parks" with the favourite flag true, and
            // filterNotNull drops null rows before they reach the adapter.
            val favorites = placeDatabase.placesDao().getPlacesStaticFavourite("National Parks", true).filterNotNull()

            // The adapter is updated on the main thread because it drives the RecyclerView.
            withContext(Dispatchers.Main) {
                adapter.updateItems(favorites.toList())
            }
        }
        return(binding.layout)
    }


    companion object {
        /**
         * Holds the last fragment that reached onCreateView, and stays null until one does.
         */
        var instance: FavouriteParksFragment? = null
    }

    val places = arrayListOf<StreetViewPlaces>()
    /**
     * The lateinit fields are assigned only in onCreateView, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ImageTextRecyclerBinding
    lateinit var placeViewModel: PlaceViewModel
    lateinit var placeDatabase: PlaceDatabase
    lateinit var adapter: PlaceListAdapter
}
