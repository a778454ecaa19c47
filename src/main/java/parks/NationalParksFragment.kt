/*
 * Lists every national park in a vertical list and acts as the list's PlaceActionListener.
 * onCreateView loads the rows on IO within the view's lifecycle scope, then builds the adapter on
 * the main thread and fills it. updatePlace saves the changed place through the view model and, if
 * the favourites screen has a live view, re-queries its favourites and pushes them to its adapter.
 * onPlaceClick opens Street View at the place's coordinates when the active network has internet,
 * and otherwise shows a toast. refreshFavourites reloads all parks for a caller already inside a
 * coroutine.
 */
package parks

import app.mosque.fragment.AdapterSetupLambda
import app.ui.adapter.PlaceListAdapter
import app.ads.core.logAnalyticsEvent
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces
import app.databinding.ConstraintRecyclerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.callbacks.PlaceActionListener
import app.views.ViewFinder

class NationalParksFragment : Fragment(), PlaceActionListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val root = layoutInflater.inflate(R.layout.fragment_national_parks, null, false)
        // The view is required, and a missing id throws with its resource name.
        val recyclerView = ViewFinder.findChildViewById(R.id.rv_national_parks, root) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rv_national_parks))

        binding = ConstraintRecyclerBinding(root as ConstraintLayout, recyclerView)
        instance = this

        placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]
        placeDatabase = PlaceDatabase.getDatabase(requireContext())

        // The view lifecycle scope cancels this coroutine when the view is destroyed, so the
        // main-thread block below does not run against a discarded binding.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val nationalAndPark = placeDatabase.placesDao().getPlacesStatic("National Parks").filterNotNull()

            withContext(Dispatchers.Main) {
                // adapter is only assigned once the query finishes, so any use of it before that
                // throws UninitializedPropertyAccessException.
                adapter = PlaceListAdapter(requireContext(), ArrayList<StreetViewPlaces>(), this@NationalParksFragment)
                // Despite its name, this is a single-column LinearLayoutManager.
                val gridLayoutManager = LinearLayoutManager(requireContext())
                binding.recyclerView.layoutManager = gridLayoutManager
                binding.recyclerView.adapter = adapter

                adapter.updateItems(ArrayList(nationalAndPark))
            }
        }

        // The event is logged each time the view is created.
        requireContext().logAnalyticsEvent("st_nat_park_park_tab_display")
        return(binding.layout)

    }

    override fun updatePlace(placeModel: StreetViewPlaces) {
        // The change is saved through the view model, and the toast below always shows the same
        // "added" text.
        placeViewModel.updatePlace(placeModel)


        Toast.makeText(context, getString(R.string.added), Toast.LENGTH_SHORT)
            .show()



        // A freshly constructed fragment has no view yet, so the takeIf on the next line returns
        // right away, and that fragment loads its own favourites when it is shown.
        if (FavouriteParksFragment.instance == null) {
            FavouriteParksFragment.instance = FavouriteParksFragment()
        }

        // Requiring a view means onCreateView has run, so placeDatabase and adapter are
        // initialised.
        val favoritesFragment = FavouriteParksFragment.instance!!.takeIf { it.view != null } ?: return
        CoroutineScope(Dispatchers.IO).launch {
            // This is the same favourite query that FavouriteParksFragment runs at creation.
            val favorites = favoritesFragment.placeDatabase.placesDao().getPlacesStaticFavourite("National Parks", true).filterNotNull()

            withContext(Dispatchers.Main) {
                favoritesFragment.adapter.updateItems(favorites.toList())
            }
        }
    }

    override fun onPlaceClick(placeModel: StreetViewPlaces) {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        // The intent is only attempted when the active network reports internet capability.
        if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {

            // If Google Maps is installed, open StreetView, otherwise redirect to Play Store
            try {
                // Create a Uri with the correct format for StreetView
                val uri = "google.streetview:cbll=${placeModel.latitude},${placeModel.longitude}".toUri()
                // For latitude 1.5 and longitude 2.5 the URI ends in cbll=1.5,2.5.
                val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                    // Pinning the package makes startActivity throw ActivityNotFoundException when
                    // that app is absent, which sends control to the catch.
                    setPackage("com.google.android.apps.maps") // Ensure Google Maps is used
                }
                startActivity(intent)
            } catch (e: Exception) {
                // Any exception from the launch leads to the store listing being opened through an
                // unpinned view intent.
                e.printStackTrace()
                // If Google Maps is not installed, redirect to Play Store
                val playStoreIntent = Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=com.google.android.apps.maps".toUri())
                startActivity(playStoreIntent)
            }
        }
        else{
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.connect_with_internet),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    companion object {
        /**
         * Points at the last instance whose onCreateView ran.
         */
        var instance: NationalParksFragment? = null
    }

    lateinit var binding: ConstraintRecyclerBinding
    lateinit var placeViewModel: PlaceViewModel
    lateinit var placeDatabase: PlaceDatabase
    /**
     * Assigned only inside the load coroutine in onCreateView, not synchronously.
     */
    lateinit var adapter: PlaceListAdapter

    /** Reloads this list after a favourite changed on another screen. */
    suspend fun refreshFavourites() {
        // This reads every national park, not only the favourites, on whatever dispatcher the
        // caller uses.
        val places = placeDatabase.placesDao().getPlacesStatic("National Parks").filterNotNull()
        // The rows are handed to AdapterSetupLambda on the main thread, with 2 and this fragment
        // as arguments.
        withContext(Dispatchers.Main) { AdapterSetupLambda(2, places, this@NationalParksFragment).run() }
    }
}
