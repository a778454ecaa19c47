/*
 * Lists railway cams from the database in a three-column grid and responds to item clicks and
 * favourite toggles. onCreateView loads the cams on IO in the view lifecycle scope, then builds
 * the adapter on Main. Clicking an item opens a player activity with the cam URL when the active
 * network reports internet capability, and shows a toast otherwise. Adding a favourite updates the
 * cam through the view model and asks the favourites fragment, if it has a view, to reload. The
 * adapter is assigned asynchronously and stays uninitialised until the load finishes.
 */
package railways

import androidx.work.f_2
import androidx.constraintlayout.widget.ConstraintLayout
import android.content.Context
import android.content.Intent
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import com.fenberia.penorama.liveearthmap.ui.MinimalPlayerActivity
import app.databinding.ConstraintRecyclerPair
import app.favourite.BeachListener
import app.favourite.WebCamAdapter
import app.ads.core.logAnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import on.CamModel

class RailwaysFragment : Fragment(), BeachListener {

    lateinit var database: PlaceDatabase
    lateinit var binding: ConstraintRecyclerPair
    lateinit var placeViewModel: PlaceViewModel
    lateinit var adapter: WebCamAdapter

    companion object {
        var instance: RailwaysFragment? = null
    }

    override fun onItemClick(camModel: CamModel) {

        // The cast is to a non-null type, so a fragment with no context throws here.
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

        // Checks only that the active network reports internet capability. A null capability set,
        // meaning no active network, leads to the toast.
        if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            try {
                val i = Intent(context, MinimalPlayerActivity::class.java).apply {
                    // The player receives the cam URL under the "url" extra.
                    putExtra("url", camModel.camUrl)
                }
                startActivity(i)
            } catch (e: java.lang.Exception) {
                // Failures while starting the activity are printed and otherwise ignored.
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
        // The cam is updated through the view model before the favourites screen is asked to
        // reload.
        placeViewModel.updateLiveCam(camModel)
        // A bare instance is created when none has been published; the refresh below runs only once
        // that instance has a view.
        if (FavouriteRailwaysFragment.instance == null) {
            FavouriteRailwaysFragment.instance = FavouriteRailwaysFragment()
        }
        FavouriteRailwaysFragment.instance!!.takeIf { it.view != null }?.observeFavourites()
        Toast.makeText(context, getString(R.string.added), Toast.LENGTH_SHORT).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflated = layoutInflater.inflate(R.layout.fragment_railways, null, false)
        // Pairs the root ConstraintLayout with the rv_railways RecyclerView; requireViewById
        // throws if that id is missing from the layout.
        binding = ConstraintRecyclerPair(inflated as ConstraintLayout, inflated.requireViewById(R.id.rv_railways))
        instance = this
        placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]
        database = PlaceDatabase.getDatabase(requireContext())

        // Running in the view lifecycle scope cancels the load when the view is destroyed. The
        // query runs on IO, and the view work switches to Main.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val city = database.placesDao().getCamStatic("Railways").filterNotNull()
                    .also { cities ->
                        if (cities != null) {
                            withContext(Dispatchers.Main) {
                                // The adapter, layout manager and RecyclerView binding are set on
                                // the Main dispatcher because views must be touched on the UI
                                // thread.
                                adapter = WebCamAdapter(requireContext(), cities, this@RailwaysFragment)
                                binding.recyclerView.layoutManager = androidx.recyclerview.widget.GridLayoutManager(requireContext(), 3)
                                binding.recyclerView.adapter = adapter
                            }
                        }
                    }

        }

        // Logs one analytics event each time this view is created.
        requireContext().logAnalyticsEvent(
            "lc_railways_railway_tab_display"
        )

        return binding.layout
    }

    /** Reloads this list after a favourite changed on another screen. */
    suspend fun refreshFavourites() {
        f_2<Unit>(this, 19).invoke(CoroutineScope(Dispatchers.IO))
    }
}
