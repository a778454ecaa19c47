/*
 * Lists mosque places from the local database in a grid and responds to taps and favourite changes
 * coming from that grid. onCreateView sets up the binding, view model and database, reads the
 * Mosques rows on an IO coroutine bound to the view lifecycle, and then hands them to
 * AdapterSetupLambda on the main thread. As the PlaceActionListener passed to its adapter, it
 * opens a tapped place in Street View when the active network reports internet capability. It
 * saves an updated place through the view model and then asks the favourites screen to reload.
 * Both fragments reach each other through companion instance fields.
 */
package app.mosque.fragment

import androidx.constraintlayout.widget.ConstraintLayout
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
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
import app.databinding.ConstraintRecyclerRef
import app.ui.adapter.PlaceListAdapter
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MosqueFragment : Fragment(), PlaceActionListener {
    lateinit var binding: ConstraintRecyclerRef
    lateinit var placeViewModel: PlaceViewModel
    lateinit var adapter: PlaceListAdapter
    lateinit var database: PlaceDatabase

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflated = layoutInflater.inflate(R.layout.fragment_mosque, null, false)
        binding = ConstraintRecyclerRef(inflated as ConstraintLayout, inflated.requireViewById(R.id.rv_mosque))
        instance = this
        placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]
        placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]
        database = PlaceDatabase.getDatabase(requireContext())

        // The lifecycleScope coroutine is cancelled when the view is destroyed, so the switch to
        // the main thread does not apply a late result to a dead view.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val places = database.placesDao().getPlacesStatic("Mosques").filterNotNull()
            withContext(Dispatchers.Main) {
                // Code 0 selects the mosque branch, which casts this fragment back to
                // MosqueFragment and fills its grid only if rows were found.
                AdapterSetupLambda(0, places, this@MosqueFragment).run()
            }
        }
        // Logged each time the view is created, not once per fragment.
        requireContext().logAnalyticsEvent("st_mosques_mosque_tab_display")
        return binding.layout
    }

    override fun onPlaceClick(placeModel: StreetViewPlaces) {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: Network? = connectivityManager.activeNetwork
        val networkCapabilities: NetworkCapabilities? =
            connectivityManager.getNetworkCapabilities(activeNetwork)
        // Stays false when no capabilities are reported for the active network, for example when
        // there is no active network.
        var hasInternetCapability = false
        if (networkCapabilities != null) {
            hasInternetCapability = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        // Only the internet capability is checked, not whether that connection has been validated.
        if (hasInternetCapability == true)
        {
            try {
                // Latitude and longitude are concatenated into the cbll parameter; for example,
                // 24.47 and 39.61 give google.streetview:cbll=24.47,39.61.
                val gmmIntentUri = Uri.parse("google.streetview:cbll=" + placeModel.latitude + "," + placeModel.longitude)
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                // Restricting the intent to the Maps package makes startActivity throw
                // ActivityNotFoundException when that app is missing, which sends control to the
                // catch.
                mapIntent.setPackage("com.google.android.apps.maps")
                startActivity(mapIntent)
            } catch (e: Exception) {
                e.printStackTrace()
                // Falls back to opening the store listing for the Maps app.
                val playStoreLink =
                    "https://play.google.com/store/apps/details?id=com.google.android.apps.maps"
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(playStoreLink)))
            }
        } else {
            // Offline, the tap only shows a short toast and nothing is opened.
            Toast.makeText(requireContext(), resources.getString(R.string.connect_with_internet), Toast.LENGTH_SHORT).show()
        }
    }

    override fun updatePlace(placeModel: StreetViewPlaces) {
        // The write goes through the view model, and the "added" toast is shown for every update.
        placeViewModel.updatePlace(placeModel)
        Toast.makeText(context, getString(R.string.added), Toast.LENGTH_SHORT).show()
        // Refreshes the favourites list only when that tab has already been created.
        if (FavouriteMosqueFragment.instance != null) {
            FavouriteMosqueFragment.instance!!.updateFavoriteList()
        }
    }

    companion object {
        /**
         * Set in onCreateView; it is null before the first view is created.
         */
        var instance: MosqueFragment? = null
    }

    /** Reloads this list after a favourite changed on another screen. */
    suspend fun refreshFavourites() {
        // This runs on the caller's dispatcher, so the database read happens wherever the calling
        // coroutine runs; only the adapter setup is moved to the main thread.
        val places = database.placesDao().getPlacesStatic("Mosques").filterNotNull()
        withContext(Dispatchers.Main) { AdapterSetupLambda(0, places, this@MosqueFragment).run() }
    }
}
