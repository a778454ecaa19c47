/*
 * Shows temple places and handles their PlaceActionListener callbacks. onCreateView sets the
 * binding, publishes the companion instance, gets a fragment-scoped PlaceViewModel and opens the
 * PlaceDatabase. It then launches CoroutineTask with code 7 in the view's lifecycle scope and logs
 * a display event. updatePlace saves a place through the view model, confirms with a toast and
 * re-runs the favourites fragment's code 6 task when that fragment has a view. onPlaceClick opens
 * Street View at the place's coordinates in the Maps app when an internet-capable network is
 * active. Otherwise it falls back or shows a toast.
 */
package app.temples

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

import app.ads.core.logAnalyticsEvent
import app.callbacks.PlaceActionListener
import app.databinding.FragmentTemplesBinding
import app.mosque.fragment.CoroutineTask
import app.ui.adapter.PlaceListAdapter

import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TemplesFragment : Fragment(), PlaceActionListener {
    companion object {
        /**
         * Set in onCreateView so other code can reach the fragment that currently has a view.
         */
        var instance: TemplesFragment? = null
    }

    lateinit var adapter: PlaceListAdapter
    lateinit var placeViewModel: PlaceViewModel
    lateinit var placeDatabase: PlaceDatabase
    lateinit var binding: FragmentTemplesBinding

    /**
     * Needs onCreateView to have run first, because placeViewModel is assigned only there.
     */
    override fun updatePlace(placeModel: StreetViewPlaces) {
        placeViewModel.updatePlace(placeModel)
        Toast.makeText(context, getString(R.string.added), Toast.LENGTH_SHORT).show()
        // If no favourites fragment exists yet, a new one is constructed and stored. Its
        // onCreateView has not run, so the task below runs only once it has a view.
        if (FavouriteTemplesFragment.instance == null) {
            FavouriteTemplesFragment.instance = FavouriteTemplesFragment()
        }
        val instance = FavouriteTemplesFragment.instance!!.takeIf { it.view != null } ?: return
        // Runs the same code 6 task as FavouriteTemplesFragment.onCreateView, passing the
        // favourites fragment rather than this one.
        CoroutineScope(Dispatchers.IO).launch(block = CoroutineTask(instance, null, 6))
    }

    override fun onPlaceClick(placeModel: StreetViewPlaces) {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // A null activeNetwork gives null capabilities and so the toast branch. Only the INTERNET
        // capability is checked, not whether the network is validated.
        if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        ) {
            try {
                // Attempt to open in Google Maps app
                val gMapsIntentUri = "google.streetview:cbll=${placeModel.latitude},${placeModel.longitude}"
                val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(gMapsIntentUri))
                // Pinning the intent to the Maps package means that when the app is absent,
                // startActivity throws ActivityNotFoundException and the catch opens the store
                // page.
                mapIntent.setPackage("com.google.android.apps.maps")
                startActivity(mapIntent)
            } catch (e: Exception) {
                // Any Exception from the Maps launch lands here, not just a missing app.
                e.printStackTrace()
                // Fallback to Play Store if Google Maps app is not available
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=com.google.android.apps.maps"
                        )
                    )
                )
            }
        } else  {
            Toast.makeText(requireContext(), resources.getString(R.string.connect_with_internet), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentTemplesBinding.inflate(layoutInflater)
        this.binding = binding
        instance = this
        placeViewModel =
            ViewModelProvider(this)[PlaceViewModel::class.java]
        placeDatabase = PlaceDatabase.getDatabase(requireContext())
        // Uses the view's lifecycle scope, so the code 7 task is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO, block = CoroutineTask(this, null, 7))
        requireContext().logAnalyticsEvent("st_temples_temple_tab_display")
        return this.binding.root
    }

    /** Reloads this list after a favourite changed on another screen. */
    suspend fun refreshFavourites() {
        // The task is invoked directly with a new IO scope as its receiver instead of being
        // launched. Its body therefore runs inside the caller's coroutine, using the two-argument
        // constructor with code 7.
        CoroutineTask(this, 7).invoke(CoroutineScope(Dispatchers.IO))
    }
}
