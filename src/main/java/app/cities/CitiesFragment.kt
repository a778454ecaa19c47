/*
 * Lists the "Cities" cams from the place database in a vertical RecyclerView. Tapping a cam opens
 * a player activity when the active network has internet capability. Cams can also be marked as
 * favourites. onCreateView binds the view, assigns the view model and database, and publishes the
 * fragment in instance before calling loadCities, which depends on placeDatabase and binding being
 * set. After a favourite is saved, the shared FavouriteCitiesFragment.instance is asked to reload
 * its grid if it has a view.
 */
package app.cities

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
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.core.logAnalyticsEvent
import app.databinding.ConstraintRecyclerBinding
import app.favourite.BeachListener
import app.favourite.WebCamAdapter
import on.CamModel
import app.views.ViewFinder
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import com.fenberia.penorama.liveearthmap.ui.MinimalPlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CitiesFragment : Fragment(), BeachListener {

    companion object {
        /**
         * Holds the fragment whose onCreateView ran last; each new view creation overwrites it.
         */
        var instance: CitiesFragment? = null
    }

    lateinit var placeViewModel: PlaceViewModel
    lateinit var placeDatabase: PlaceDatabase

    lateinit var binding: ConstraintRecyclerBinding


    lateinit var adapter: WebCamAdapter

    /**
     * The list is queried again each time the fragment's menu becomes visible, so it shows the
     * database as it is at that moment.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            loadCities()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout with the fragment's own inflater and bind its views by hand.
        val view = layoutInflater.inflate(R.layout.fragment_cities, null, false)
        // If rv_cities is missing, this fails at once with a NullPointerException that names the
        // resource.
        val recyclerView = ViewFinder.findChildViewById(R.id.rv_cities, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rv_cities)
            )
        binding =
            ConstraintRecyclerBinding(view as ConstraintLayout, recyclerView)
        instance = this
        placeViewModel =
            ViewModelProvider(this).get(PlaceViewModel::class.java)

        placeDatabase = PlaceDatabase.getDatabase(requireContext())


        loadCities()


        requireContext().logAnalyticsEvent(
            "lc_cities_city_tab_display"
        )


        return binding.layout
    }

    /**
     * Runs the DAO query on the IO dispatcher and drops null rows. It then switches to Main and
     * builds a new WebCamAdapter and layout manager on every call, replacing any earlier ones.
     */
    fun loadCities() {
        CoroutineScope(Dispatchers.IO).launch {
            val list = placeDatabase.placesDao().getCamStatic("Cities").filterNotNull()
            withContext(Dispatchers.Main) {
                // If the fragment was detached before the query finished, context is null and the
                // result is dropped without touching the list.
                val ctx = context ?: return@withContext
                adapter =
                    WebCamAdapter(ctx, list, this@CitiesFragment)
                binding.recyclerView.layoutManager =
                    LinearLayoutManager(
                        ctx,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                binding.recyclerView.adapter = adapter
            }

        }

    }

    /**
     * Opens MinimalPlayerActivity with the cam URL in the "url" extra only when the active network
     * reports internet capability. In every other case, including when no capabilities come back,
     * a toast asks the user to connect.
     */
    override fun onItemClick(camModel: CamModel) {
        val connectivityManager=
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        if (netInfo != null && netInfo.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            try {
                startActivity(
                    Intent(
                        context,
                        MinimalPlayerActivity::class.java
                    ).putExtra(
                        "url",
                        camModel.camUrl
                    )
                )
            } catch (e: Exception) {
                // A failure to start the activity is only printed to the log, and the click does
                // nothing more.
                e.printStackTrace()
            }
        } else {
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.connect_with_internet),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun addToFavourites(camModel: CamModel) {
        placeViewModel.updateLiveCam(camModel)

        // Creates a favourites fragment if none has been published yet; the refresh runs only once
        // it has a view.
        if (FavouriteCitiesFragment.instance == null) {
            FavouriteCitiesFragment.instance = FavouriteCitiesFragment()
        }
        // A fragment created on the line above has no view yet, so nothing reloads now. Its own
        // onCreateView calls loadFavouriteCities when its view is built.
        FavouriteCitiesFragment.instance!!.takeIf { it.view != null }?.loadFavouriteCities()

        Toast.makeText(context, getString(R.string.added), Toast.LENGTH_SHORT).show()
    }
}
