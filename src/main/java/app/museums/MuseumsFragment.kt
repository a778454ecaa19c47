/*
 * Lists the places stored under "Museums" in a vertical list and handles the adapter's callbacks
 * through PlaceActionListener. onCreateView queries the DAO on an IO coroutine and then builds the
 * adapter on the main thread. updatePlace saves a changed place through the view model and reloads
 * the favourites screen when that fragment is attached. onPlaceClick opens Street View in Google
 * Maps at the place's coordinates when an internet-capable network is active. Both fragments
 * publish themselves through a companion instance so that each can reach the other's state.
 */
package app.museums

import app.mosque.fragment.AdapterSetupLambda
import kotlinx.coroutines.withContext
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
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.core.logAnalyticsEvent
import app.callbacks.PlaceActionListener
import app.ui.adapter.PlaceListAdapter
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces
import com.fenberia.penorama.liveearthmap.databinding.FragmentMuseumsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class MuseumsFragment : Fragment(), PlaceActionListener {

    lateinit var placeViewModel: PlaceViewModel
    lateinit var adapter: PlaceListAdapter

    lateinit var database: PlaceDatabase
    lateinit var binding: FragmentMuseumsBinding

    companion object {
        var instance: MuseumsFragment? = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding= FragmentMuseumsBinding.inflate(layoutInflater)

        instance=this

        placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]

        database = PlaceDatabase.getDatabase(requireContext())
        CoroutineScope(Dispatchers.IO).launch {
            // filterNotNull drops null rows, so the adapter only gets non-null places.
            val data= database.placesDao().getPlacesStatic("Museums").filterNotNull()
            MainScope().launch {
                // If the fragment was detached while the query ran, context is null and no adapter
                // is built.
                val ctx = context ?: return@launch
                // adapter is lateinit and is assigned only here, after the query returns.
                adapter = PlaceListAdapter(ctx, data, this@MuseumsFragment)
                binding.recyclerView.adapter=adapter
                binding.recyclerView.layoutManager = LinearLayoutManager(ctx)
            }
        }


        // Logged on every onCreateView call, without waiting for the list to load.
        requireContext().logAnalyticsEvent("st_museum_museum_tab_display")

        return binding.root
    }

    override fun updatePlace(placeModel: StreetViewPlaces) {

        placeViewModel.updatePlace(placeModel)

        Toast.makeText(context, getString(R.string.added), Toast.LENGTH_SHORT).show()

        // A fragment created here has not been added yet, so the isAdded check below returns early
        // for it.
        if (FavouriteMuseumsFragment.instance == null) {
            FavouriteMuseumsFragment.instance = FavouriteMuseumsFragment()
        }

        // Reload the favourite list in the background
        val favouriteFragment = FavouriteMuseumsFragment.instance!!
        // The reload needs the favourite fragment's activity, adapter and database, which exist
        // only after its onCreateView has run.
        if (!favouriteFragment.isAdded) return
        CoroutineScope(Dispatchers.IO).launch {
            enableFullImmersiveMode("Fav", favouriteFragment.requireActivity(), favouriteFragment.adapter, favouriteFragment.items, favouriteFragment.database, PLACE_NAME_MUSEUM)
        }
    }

    override fun onPlaceClick(placeModel: StreetViewPlaces) {

        val c = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val nc = c.getNetworkCapabilities(c.activeNetwork)
        // The intent is only sent when the active network reports internet capability. With no
        // active network, nc is null and the toast branch runs.
        if (nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                try {
                    // For example, latitude 48.86 and longitude 2.34 give
                    // google.streetview:cbll=48.86,2.34.
                    val gmmIntentUri =
                        Uri.parse("google.streetview:cbll=${placeModel.latitude},${placeModel.longitude}")
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    // Limiting the intent to the Maps package makes startActivity throw when that
                    // app is missing, which sends control to the catch branch.
                    mapIntent.setPackage("com.google.android.apps.maps")
                    startActivity(mapIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    val mapIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.maps")
                    )
                    startActivity(mapIntent)
                }
            }else {
                Toast.makeText(
                    requireContext(),
                    resources.getString(R.string.connect_with_internet),
                    Toast.LENGTH_SHORT
                ).show()
            }

    }

    /** Reloads this list after a favourite changed on another screen. */
    suspend fun refreshFavourites() {
        // This repeats the "Museums" query from onCreateView, then switches to the main thread
        // before the result reaches AdapterSetupLambda.
        val places = database.placesDao().getPlacesStatic("Museums").filterNotNull()
        withContext(Dispatchers.Main) { AdapterSetupLambda(1, places, this@MuseumsFragment).run() }
    }
}
