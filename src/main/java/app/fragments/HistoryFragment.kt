/*
 * Shows the browsing-history tab. onCreateView inflates the layout, binds the views, then calls
 * observeHistory, which watches the history rows from the place DAO for as long as the view lives.
 * Each emission replaces the RecyclerView contents, refills the shared PlaceCache, and tells
 * HistoryActivity whether to show its delete icon and which places it acts on. The most recently
 * created instance is kept in a static field.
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

class HistoryFragment: Fragment() {

    lateinit var recyclerView: RecyclerView
    lateinit var adapter: PlaceCache
    /**
     * Bound from the layout in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var favoriteImage: ImageView
    lateinit var favoriteText: TextView

    /**
     * Needs recyclerView to be bound and a view lifecycle to exist, so call it only from
     * onCreateView onward. Each call registers one more observer. The opening clears empty both
     * shared caches and hide the delete icon until the first list arrives.
     */
    fun observeHistory() {
        PlaceCache.places.clear()
        SavedLocationCache.locations.clear()
        HistoryActivity.getHistoryActivity().setDeleteImageVisible(false)
        val placeDao = PlaceDatabase.getDatabase(requireContext()).placesDao()

        // The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed,
        // and LiveData sends the current list again when the view becomes active.
        placeDao.getHistoryLocations().observe(viewLifecycleOwner) { places ->
            recyclerView.updatePlaces(places)
            // Clearing before the refill makes the cache hold only the latest emission. For
            // example, after lists of 5 and then 3 rows it holds 3 entries, not 8.
            PlaceCache.places.clear()
            if (places.isNotEmpty()) {
                HistoryActivity.getHistoryActivity()?.setDeleteImageVisible(true)
                HistoryActivity.getHistoryActivity()?.setDeletePlace(places)
                PlaceCache.places.addAll(places)
            } else {
                HistoryActivity.getHistoryActivity()?.setDeleteImageVisible(false)
            }
        }

    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        var instance: HistoryFragment? = null
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Logs this analytics event each time the view is created, including when it is recreated.
        CameraHelper.logShortAnalytics(requireContext(), "in_history_history_displayed")
        val view = inflater.inflate(R.layout.fragment_history, container, false)
        recyclerView = view.findViewById(R.id.rv_history)
        instance = this
        favoriteImage = view.findViewById(R.id.image_fav_history)
        favoriteText = view.findViewById(R.id.text_fav_history)
        val placeViewModel = ViewModelProvider(this).get(PlaceViewModel::class.java)
        // Runs after recyclerView is assigned, because the observer callback uses it.
        observeHistory()

        return view
    }

}
