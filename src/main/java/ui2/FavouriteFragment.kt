/*
 * Shows the favourite places as a three-column grid. The layout is inflated and its three required
 * children are checked; only then is the binding built, the fragment published as the static
 * instance, and the list loaded from the place database on the IO dispatcher. Another screen
 * reaches this grid through that instance to reload it after a favourite changes.
 */
package ui2

import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces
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

import app.databinding.ImageTextRecyclerBinding
import app.ui.adapter.PlaceListAdapter

import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.views.ViewFinder

class FavouriteFragment : Fragment() {

    companion object{
        /**
         * Set in onCreateView once the view checks pass and not cleared here, so it refers to the
         * last fragment whose view was built.
         */
        @JvmField
        var instance : FavouriteFragment ?= null
    }
    lateinit var adapter: PlaceListAdapter
    lateinit var placeViewModel : PlaceViewModel
    lateinit var placeDatabase: PlaceDatabase
    lateinit var binding: ImageTextRecyclerBinding
    val items = ArrayList<StreetViewPlaces>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.fragment_favourite, null, false)
        // Id reported when a required child view is missing from the layout
        var missingId = R.id.image_favourite_historical
        // Each lookup advances missingId first, so the exception below names the first child that
        // is absent.
        val image = ViewFinder.findChildViewById(R.id.image_favourite_historical, view) as ImageView?
        if (image != null) {
            missingId = R.id.rv_favourite_historical
            val recyclerView = ViewFinder.findChildViewById(R.id.rv_favourite_historical, view) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.text_fav_historical
                val text = ViewFinder.findChildViewById(R.id.text_fav_historical, view) as TextView?
                if (text != null) {
                    binding = ImageTextRecyclerBinding(view as ConstraintLayout, image, recyclerView, text)
                    instance = this
                    placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]
                    placeDatabase = PlaceDatabase.getDatabase(requireContext())
                    adapter = PlaceListAdapter(requireContext(), this)
                    binding.recyclerView.layoutManager = GridLayoutManager(requireContext(),3)
                    binding.recyclerView.adapter= adapter
                    // The scope is not tied to the fragment's lifecycle. If the fragment is
                    // detached by the time the load runs, requireActivity inside it throws
                    // IllegalStateException.
                    CoroutineScope(Dispatchers.IO).launch {
                        adapter.bindItemsListWithRoom(requireActivity(),adapter, placeDatabase)
                    }
                    return binding.layout
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
