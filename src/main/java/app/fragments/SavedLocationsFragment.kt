/*
 * Shows the saved-locations tab that sits next to HistoryFragment in HistoryActivity's pager. It
 * follows the same flow: onCreateView binds the views, then observes the DAO's saved locations for
 * as long as the view lives. Each emission refreshes the RecyclerView and the shared
 * SavedLocationCache and updates HistoryActivity's delete icon and its delete target. When the
 * list is empty and the pager is on page 0, it also asks the activity to reposition the pager.
 * Both tabs drive the same delete icon, so whichever observer fires last decides whether the icon
 * is shown.
 */
package app.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.helpers.CameraHelper
import app.places.PlaceCache
import app.places.SavedLocationCache
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import com.fenberia.penorama.liveearthmap.ui.HistoryActivity

class SavedLocationsFragment: Fragment() {

    lateinit var recyclerView: RecyclerView
    lateinit var adapter: SavedLocationCache
    lateinit var favoriteImage: ImageView
    lateinit var favoriteText: TextView

    /**
     * Clears both shared caches, including the history one, and hides the delete icon until the
     * first list arrives. recyclerView must already be bound, and each call adds another observer.
     */
    fun observeLocations() {
        PlaceCache.places.clear()
        SavedLocationCache.locations.clear()
        HistoryActivity.getHistoryActivity().setDeleteImageVisible(false)
        val placeDao = PlaceDatabase.getDatabase(requireContext()).placesDao()

        // The observer is tied to the view's lifecycle. The cache is emptied first, so after the
        // addAll it holds exactly the latest list.
        placeDao.getLocations().observe(viewLifecycleOwner) { places ->
            SavedLocationCache.locations.clear()
            // The fixed "history" argument is passed through unchanged to updateSavedLocation
            // together with the rows.
            recyclerView.updateSavedLocation(places, "history")
            if(places.isNotEmpty()) {
                HistoryActivity.getHistoryActivity()?.setDeleteImageVisible(true)
                HistoryActivity.getHistoryActivity()?.setDeleteCamLocation(places)
                SavedLocationCache.locations.addAll(places)
            }
            else {
                HistoryActivity.getHistoryActivity()?.setDeleteImageVisible(false)
                // Reads the current page through CameraHelper rather than HistoryActivity. The
                // pager is repositioned only when an empty saved list arrives while page 0 is
                // showing.
                if (CameraHelper.getHistoryActivity().currentPage() == 0) {
                    HistoryActivity.getHistoryActivity()?.setViewPagerPosition()
                }
            }
        }

    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        var instance: SavedLocationsFragment? = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_saved_location, container, false)
        recyclerView = view.findViewById(R.id.rv_saved_location_today)
        // Overwritten by every new view creation, so it refers to the latest fragment, which may
        // no longer be on screen.
        instance = this
        favoriteImage = view.findViewById(R.id.image_fav_saved_location)
        favoriteText = view.findViewById(R.id.text_fav_saved_location)
        val placeViewModel = ViewModelProvider(this).get(PlaceViewModel::class.java)
        observeLocations()

        return view
    }

}
