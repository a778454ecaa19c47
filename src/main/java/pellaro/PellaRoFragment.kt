/*
 * Lists the stored "Iconic Buildings" places, saves a place as a favourite and opens a tapped
 * place in Street View. As a PlaceActionListener, the fragment passes itself to the adapter, which
 * calls updatePlace and onPlaceClick. updatePlace writes through the view model and then, if a
 * favourites screen exists, tells it to reload from the database. onCreateView starts the place
 * query on the IO dispatcher and creates the adapter only on the main thread after the query
 * returns, so adapter stays uninitialised until then.
 */
package pellaro

import androidx.work.f_2
import androidx.constraintlayout.widget.ConstraintLayout
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import app.ui.adapter.PlaceListAdapter
import app.callbacks.PlaceActionListener
import app.databinding.ConstraintRecyclerPair

import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces

import app.ads.core.logAnalyticsEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PellaRoFragment : Fragment(), PlaceActionListener {

    lateinit var binding: ConstraintRecyclerPair
    lateinit var placeViewModel: PlaceViewModel
    lateinit var placeDatabase: PlaceDatabase
    lateinit var adapter: PlaceListAdapter

    companion object {
        /**
         * Set in every onCreateView to the fragment whose view was created last; null before that.
         */
        var instance: PellaRoFragment? = null
    }

    /**
     * The toast appears as soon as the view model call returns, whatever that call does
     * afterwards.
     */
    override fun updatePlace(placeModel: StreetViewPlaces) {
        placeViewModel.updatePlace(placeModel)
        Toast.makeText(context, getString(R.string.added), Toast.LENGTH_SHORT).show()

        // Returns early while no favourites screen exists, so the non-null assertion on the next line holds.
        FavouritePellaRoFragment.instance ?: run {
            return
        }
        val instance = FavouritePellaRoFragment.instance!!
        // This lets the favourites grid show the change without being reopened.
        instance.loadFavourites()
    }

    override fun onPlaceClick(placeModel: StreetViewPlaces) {
        // Needs an attached fragment, because a null context makes this cast throw.
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network this returns null, and the else branch shows the toast.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

        if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            try {
                // For example, latitude 48.8584 and longitude 2.2945 give
                // "google.streetview:cbll=48.8584,2.2945".
                val uri = "google.streetview:cbll=${placeModel.latitude},${placeModel.longitude}".toUri()
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // If the Maps app is absent, startActivity throws, and the catch opens its store
                // listing instead.
                intent.setPackage("com.google.android.apps.maps")
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "https://play.google.com/store/apps/details?id=com.google.android.apps.maps".toUri()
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated = layoutInflater.inflate(R.layout.fragment_iconic, null, false)
        // This binding needs only the root and the recycler view found by id.
        binding = ConstraintRecyclerPair(inflated as ConstraintLayout, inflated.requireViewById(R.id.rv_iconic))

        instance = this
        placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]
        placeDatabase = PlaceDatabase.getDatabase(requireContext())


        // Any exception from the query or the UI block is only printed, which leaves the list
        // empty.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val places = placeDatabase.placesDao().getPlacesStatic("Iconic Buildings").filterNotNull()
                withContext(Dispatchers.Main) {
                    // The adapter starts with an empty list, and updateItems then fills it with
                    // the loaded places.
                    adapter = PlaceListAdapter(requireContext(), ArrayList<StreetViewPlaces>(), this@PellaRoFragment)
                    binding.recyclerView.adapter = adapter
                    adapter.updateItems(places)
                }
            } catch (exp: Exception) {
                exp.printStackTrace()
            }
        }

        // Logged on each view creation, including recreations.
        requireContext().logAnalyticsEvent("st_icon_b_building_tab_display")
        return binding.layout
    }

    /** Reloads this list after a favourite changed on another screen. */
    suspend fun refreshFavourites() {
        f_2<Unit>(this, 29).invoke(CoroutineScope(Dispatchers.IO))
    }
}
