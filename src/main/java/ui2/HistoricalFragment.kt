/*
 * Shows the historical places tab as a three-column grid and handles actions on its items. View
 * setup mirrors the favourites screen: required children are checked, the adapter is built with an
 * empty list and this fragment as its PlaceActionListener, the list is loaded on the IO
 * dispatcher, and an analytics event is logged. Saving a place goes through the view model and
 * then reloads the favourites grid through FavouriteFragment.instance. Tapping a place opens
 * Street View in the Maps app when the device has internet.
 */
package ui2

import androidx.work.f_2
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ads.core.logAnalyticsEvent
import app.databinding.FavouriteListBinding
import app.ui.adapter.PlaceListAdapter

import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.callbacks.PlaceActionListener

import app.views.ViewFinder

class HistoricalFragment : Fragment(), PlaceActionListener {

    companion object {
        /**
         * Set in onCreateView once all required views are found, and not cleared in this file.
         */
        @JvmField
        var instance: HistoricalFragment? = null
    }

    lateinit var adapter: PlaceListAdapter
    lateinit var placeViewModel: PlaceViewModel
    lateinit var placeDatabase: PlaceDatabase
    lateinit var binding: FavouriteListBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.fragment_historical, null, false)
        // Id reported when a required child view is missing from the layout
        var missingId = R.id.image1
        val image = ViewFinder.findChildViewById(R.id.image1, view) as ImageView?
        if (image != null) {
            missingId = R.id.rv_historical
            val recyclerView = ViewFinder.findChildViewById(R.id.rv_historical, view) as RecyclerView?
            if (recyclerView != null) {
                // The third child's id comes from an imported library's R class rather than the
                // app's own, so the layout has to carry that same id or the lookup fails.
                missingId = com.ironsource.adqualitysdk.sdk.R.id.text1
                val text = ViewFinder.findChildViewById(com.ironsource.adqualitysdk.sdk.R.id.text1, view) as TextView?
                if (text != null) {
                    binding = FavouriteListBinding(view as ConstraintLayout, image, recyclerView, text)
                    instance = this
                    placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]
                    placeDatabase = PlaceDatabase.getDatabase(requireContext())
                    // The adapter the loader fills has to exist before the loader reads it.
                    adapter = PlaceListAdapter(requireContext(), ArrayList<StreetViewPlaces>(), this)
                    binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
                    binding.recyclerView.adapter = adapter
                    CoroutineScope(Dispatchers.IO).launch {
                        adapter.fetchItemFromRoomAndBindToList(
                            requireContext(),
                            adapter,
                            placeDatabase
                        )
                    }
                    // Logged only after every required view was found, so a failed setup records
                    // no display event.
                    requireContext().logAnalyticsEvent("st_historical_historical_tab_display")
                    return binding.root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Writes the update through the view model, then reloads the favourites grid on the IO
     * dispatcher. When FavouriteFragment.instance is set and attached, it is reused, so the reload
     * reaches the fragment whose view was last built; otherwise no reload runs.
     */
    override fun updatePlace(placeModel: StreetViewPlaces) {
        placeViewModel.updatePlace(placeModel)
        // The confirmation toast is shown whether or not a favourites grid exists to reload.
        Toast.makeText(context, getString(R.string.added), Toast.LENGTH_SHORT).show()
        val favouriteFragment = FavouriteFragment.instance ?: return
        val favouriteActivity = favouriteFragment.activity ?: return
        CoroutineScope(Dispatchers.IO).launch {
            favouriteFragment.adapter.bindItemsListWithRoom(
                favouriteActivity,
                favouriteFragment.adapter,
                favouriteFragment.placeDatabase
            )
        }
    }

    override fun onPlaceClick(placeModel: StreetViewPlaces) {
        // When the fragment has no context, the ?. yields null and the cast throws, so this has to
        // run while the fragment is attached.
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val actNetwork = connectivityManager.getNetworkCapabilities(network)
        // A missing active network makes getNetworkCapabilities return null, which counts as
        // offline. Only the INTERNET capability is checked, not whether the network is validated.
        val isConnected = actNetwork != null && actNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        if (isConnected) {
            try {
                // Builds a google.streetview URI from the place's coordinates; latitude 48.8584
                // and longitude 2.2945 give google.streetview:cbll=48.8584,2.2945.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("google.streetview:cbll=${placeModel.latitude},${placeModel.longitude}")
                )
                // Restricting the intent to the Maps package makes startActivity throw when that
                // app is missing, which sends control to the catch below and opens the Play Store
                // listing instead.
                intent.setPackage("com.google.android.apps.maps")
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.maps")
                    )
                )
            }
        } else {
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.connect_with_internet),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /** Reloads this list after a favourite changed on another screen. */
    suspend fun refreshFavourites() {
        f_2<Unit>(this, 27).invoke(CoroutineScope(Dispatchers.IO))
    }
}
