/*
 * Shows webcams stored under the "Beaches" category as a three-column grid, opens a tapped cam in
 * MinimalPlayerActivity when the device has internet, and saves favourites. onCreateView binds the
 * views and publishes the fragment in the companion instance. It then reads the list on the IO
 * dispatcher and attaches the adapter back on the main thread. The adapter calls back through the
 * BeachListener methods. addToFavourites writes through the view model, then asks the favourites
 * screen to reload through that screen's shared instance.
 */
package app.beaches

import androidx.work.f_2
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.core.logAnalyticsEvent
import app.databinding.ConstraintRecyclerHolder
import app.favourite.BeachListener
import app.favourite.WebCamAdapter
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import com.fenberia.penorama.liveearthmap.ui.MinimalPlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.views.ViewFinder
import on.CamModel

class BeachesFragment : Fragment(), BeachListener {

    companion object {
        /**
         * Set on every onCreateView, so it refers to the fragment whose view was created last.
         */
        var instance: BeachesFragment? = null
    }

    lateinit var binding: ConstraintRecyclerHolder
    /**
     * Assigned only after the background query returns, so any read before the grid is filled
     * throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: WebCamAdapter
    lateinit var placeViewModel: PlaceViewModel
    lateinit var database: PlaceDatabase

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout and bind its views by hand
        val view = layoutInflater.inflate(R.layout.fragment_beaches, null, false)
        // Fails at once with the resource name if the inflated layout has no list view, rather
        // than failing later on a null.
        val rvBeaches = ViewFinder.findChildViewById(R.id.rv_beaches, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rv_beaches)
            )
        binding = ConstraintRecyclerHolder(view as ConstraintLayout, rvBeaches)
        instance = this
        placeViewModel = ViewModelProvider(this).get(PlaceViewModel::class.java)

        database = PlaceDatabase.getDatabase(requireContext())
        // The database read runs off the main thread, and the UI work goes back to Main.
        CoroutineScope(Dispatchers.IO).launch {
            // Null rows are dropped, so the adapter gets a list of non-null CamModel entries.
            val camList = database.placesDao().getCamStatic("Beaches").filterNotNull()
            withContext(Dispatchers.Main) {
                // The fragment may have been detached while the query ran; requireContext would
                // throw then, so the block returns without touching the views.
                if (!isAdded) return@withContext
                adapter = WebCamAdapter(requireContext(), camList, this@BeachesFragment)
                val numberOfColumns = 3
                val layoutManager = GridLayoutManager(requireContext(), numberOfColumns)
                binding.recyclerView.layoutManager = layoutManager
                binding.recyclerView.adapter = adapter
            }
        }
        // Logged each time a view is created, not once per fragment instance.
        requireContext().logAnalyticsEvent("lc_beaches_beach_tab_display")
        return binding.layout
    }

    override fun onItemClick(camModel: CamModel) {

        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // True only when the active network reports internet capability; with no active network
        // the capabilities are null and the comparison gives false.
        val isConnected =
            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        if (isConnected) {
            try {
                val intent = Intent(context, MinimalPlayerActivity::class.java)
                // The cam's address travels under the "url" key.
                intent.putExtra("url", camModel.camUrl)
                startActivity(intent)
            } catch (e: Exception) {
                // A failure to start the player is only printed; the user sees no message.
                e.printStackTrace()
            }
        } else {
            Toast.makeText(requireContext(), resources.getString(R.string.connect_with_internet), Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun addToFavourites(camModel: CamModel) {
        // The favourite flag is written through the view model before the favourites list is asked
        // to reload.
        placeViewModel.updateLiveCam(camModel)
        // Creates a FavouriteBeachesFragment holder when none exists yet; the reload below runs
        // only once that holder has a view.
        if (FavouriteBeachesFragment.instance == null) FavouriteBeachesFragment.instance =
            FavouriteBeachesFragment()
        FavouriteBeachesFragment.instance!!.takeIf { it.view != null }?.loadFavourites()
        Toast.makeText(context, getString(R.string.added), Toast.LENGTH_SHORT).show()
    }

    /** Reloads this list after a favourite changed on another screen. */
    suspend fun refreshFavourites() {
        f_2<Unit>(this, 12).invoke(CoroutineScope(Dispatchers.IO))
    }
}
