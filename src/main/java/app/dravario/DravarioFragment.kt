/*
 * Shows the places stored under category "Dravario" in a two-column grid and handles the adapter's
 * callbacks through PlaceActionListener. onCreateView must run first: it sets the binding, view
 * model, database and the static instance, then loads rows on an IO coroutine tied to the view
 * lifecycle. getAllPlaces reads the rows and, on the main thread, builds a fresh adapter that gets
 * this fragment as its listener. Adding a place saves it through the view model and then asks the
 * favourites fragment, through its static instance, to reload. Clicking a place opens Street View
 * at the place's coordinates.
 */
package app.dravario

import androidx.work.f_2
import kotlinx.coroutines.flow.flowOf
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import app.ui.adapter.PlaceListAdapter
import app.databinding.FragmentDravarioBinding
import app.ads.core.logAnalyticsEvent

import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.callbacks.PlaceActionListener

/**
 * Lists places of category "Dravario" in a two-column grid and handles the add and open actions
 * sent by the list adapter.
 */
class DravarioFragment : Fragment(), PlaceActionListener {
    companion object {
        /**
         * Assigned in onCreateView, so it refers to the fragment of this class whose view was
         * created most recently.
         */
        var instance: DravarioFragment? = null
    }

    /**
     * Replaced with a new instance on each emission in getAllPlaces, so reading it before the
     * first load finishes throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: PlaceListAdapter
    lateinit var placeViewModel: PlaceViewModel
    lateinit var database: PlaceDatabase
    lateinit var binding: FragmentDravarioBinding
    override fun updatePlace(placeModel: StreetViewPlaces) {

        // The save goes through the view model, not through the DAO held in database.
        placeViewModel.updatePlace(placeModel)
        Toast.makeText(context, getString(R.string.added), Toast.LENGTH_SHORT).show()

        // When no favourites fragment has been recorded yet, a new instance is created; the
        // reload below runs only once that fragment has a view.
        if (FavouriteDravarioFragment.instance == null) {
            FavouriteDravarioFragment.instance = FavouriteDravarioFragment()
        }

        // Reload the favourites list so the new place shows up there
        FavouriteDravarioFragment.instance?.takeIf { it.view != null }?.let {
            // A plain IO coroutine is enough here because getAllPlaces switches to Main on its own
            // before it touches the adapter.
            CoroutineScope(Dispatchers.IO).launch {
                it.getAllPlaces()
            }
        }

    }

    override fun onPlaceClick(placeModel: StreetViewPlaces) {
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val nw = connectivityManager.activeNetwork
        val actNw = connectivityManager.getNetworkCapabilities(nw)
        // Only the active network's INTERNET capability is checked, and null capabilities, such as
        // when there is no active network, count as offline.
        val hasNetwork =
            actNw != null && actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        if (!hasNetwork) {
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.connect_with_internet),
                Toast.LENGTH_SHORT
            ).show()
            return
        } else {
            try {

                // For latitude 48.85 and longitude 2.35 the URI becomes
                // google.streetview:cbll=48.85,2.35.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "google.streetview:cbll=${placeModel.latitude},${placeModel.longitude}"
                    )
                )
                // Pinning the intent to the Maps package makes startActivity throw when that app
                // cannot handle it, which moves control to the catch block.
                intent.setPackage("com.google.android.apps.maps")
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                // The fallback opens the store page for Maps, and this second startActivity is
                // outside any try, so a failure here propagates.
                val i = (Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.maps")
                ))
                startActivity(i)


            }
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDravarioBinding.inflate(layoutInflater)
        instance = this
        // ViewModelProvider(this) ties the view model's lifetime to the fragment, not to its view.
        placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]
        database = PlaceDatabase.getDatabase(requireContext())

        // This coroutine is cancelled with the view lifecycle, so loading stops if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            getAllPlaces()
        }

        requireContext().logAnalyticsEvent("st_dravario_dravario_tab_display")
        return binding.root
    }

    /**
     * Collects places of category "Dravario". Every emission switches to Main before it touches
     * views.
     */
    private suspend fun getAllPlaces() {
        // flowOf wraps the single list, so collect runs once per call, and filterNotNull drops
        // null entries before they reach the adapter.
        flowOf(database.placesDao().getPlacesStatic("Dravario").filterNotNull()).collect { places ->
            withContext(Dispatchers.Main) {
                // The new adapter starts empty and is filled by updateItems below, so each load
                // replaces both the grid's adapter and its layout manager.
                adapter = PlaceListAdapter(requireContext(), ArrayList<StreetViewPlaces>(), this@DravarioFragment)

                binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
                binding.recyclerView.adapter = adapter
                adapter.updateItems(places)
            }

        }

    }

    /** Reloads this list after a favourite changed on another screen. */
    suspend fun refreshFavourites() {
        f_2<Unit>(this, 23).invoke(CoroutineScope(Dispatchers.IO))
    }
}
