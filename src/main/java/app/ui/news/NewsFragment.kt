/*
 * Lists "Live News" cams vertically, opens a tapped cam in MinimalPlayerActivity when the device
 * has internet, and handles add-to-favourite requests. onCreateView binds the list, creates the
 * view model and database, then reads the cams on an IO coroutine and installs a new WebCamAdapter
 * on the main thread. onItemClick and addToFavourites implement BeachListener, and the adapter is
 * given this fragment as its listener. addToFavourites updates the cam through the view model and
 * then asks the shared FavouriteNewsFragment instance to reload.
 */
package app.ui.news

import androidx.work.f_2
import kotlinx.coroutines.flow.flowOf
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
import app.databinding.ConstraintRecyclerHolder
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

class NewsFragment : Fragment(), BeachListener {

    lateinit var placeViewModel: PlaceViewModel
    lateinit var database: PlaceDatabase
    private lateinit var binding: ConstraintRecyclerHolder
    var adapter: WebCamAdapter? = null
    override fun onItemClick(model: CamModel) {
        // Connected only when the active network reports the internet capability; with no active
        // network, capabilities is null and the elvis yields false.
        var isConnected = false
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.let {
            val network = it.activeNetwork
            val capabilities = it.getNetworkCapabilities(network)
            isConnected = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                ?: false
        }
        if (isConnected) {
            // Any exception from building or starting the activity is printed, and the tap is
            // otherwise ignored.
            try {
                val intent = Intent(context, MinimalPlayerActivity::class.java).apply {
                    putExtra("url", model.camUrl)
                }
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Offline taps only show a short toast; nothing is opened.
            Toast.makeText(
                requireContext(), resources.getString(R.string.connect_with_internet), Toast.LENGTH_SHORT
            ).show()
        }

    }

    override fun addToFavourites(liveCamModel: CamModel) {
        // Persists the favourite change through the view model before the favourites screen is
        // asked to reload.
        placeViewModel.updateLiveCam(liveCamModel)
        // Creates and registers an instance if none exists, so the non-null assertion below cannot
        // fail; the list reloads only once that instance has a view.
        FavouriteNewsFragment.instance ?: FavouriteNewsFragment().apply {
            FavouriteNewsFragment.instance = this
        }
        FavouriteNewsFragment.instance!!.takeIf { it.view != null }?.loadList()

        Toast.makeText(
            context, getString(R.string.added), Toast.LENGTH_SHORT
        ).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates the layout and binds its list view, failing if it is missing.
        val view = layoutInflater.inflate(R.layout.fragment_news, null, false)
        val recyclerView = ViewFinder.findChildViewById(R.id.rv_live_news, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rv_live_news)
            )
        binding = ConstraintRecyclerHolder(view as ConstraintLayout, recyclerView)
        // Each onCreateView replaces the shared reference with this fragment.
        instance = this
        placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]
        database = PlaceDatabase.getDatabase(requireContext())


        // flowOf emits the single list read from the DAO, so this block runs once per
        // onCreateView; an empty list leaves the recycler without an adapter.
        CoroutineScope(Dispatchers.IO).launch {
            flowOf(database.placesDao().getCamStatic("Live News").filterNotNull()).collect { list ->
                if (list.isNotEmpty()) {
                    // This block does nothing if the fragment has detached by the time an
                    // emission arrives.
                    withContext(Dispatchers.Main) {
                        val ctx = context ?: return@withContext
                        // A new adapter and layout manager replace any earlier ones each time a
                        // non-empty list arrives.
                        adapter = WebCamAdapter(ctx, list, this@NewsFragment)
                        binding.recyclerView.layoutManager = LinearLayoutManager(context)
                        binding.recyclerView.adapter = adapter
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
        // Logs the news tab display event on each view creation.
        requireContext().logAnalyticsEvent("lc_livenews_news_tab_display")

        return binding.layout
    }

    companion object {
        /**
         * Set in onCreateView and not cleared in this class.
         */
        var instance: NewsFragment? = null
    }

    /** Reloads this list after a favourite changed on another screen. */
    suspend fun refreshFavourites() {
        f_2<Unit>(this, 18).invoke(CoroutineScope(Dispatchers.IO))
    }
}
