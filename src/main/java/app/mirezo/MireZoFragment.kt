/*
 * Lists cameras in a RecyclerView, opens a tapped camera in MinimalPlayerActivity when the network
 * has internet capability, and saves favourites. onCreateView binds the view, sets the view model
 * and database, and stores itself in the companion. It then runs f_2 with this fragment and 16 on
 * the IO dispatcher inside the view's lifecycle scope, and logs a display event. addToFavourites
 * writes through the view model and reloads an existing FavouriteMireZoFragment. refreshFavourites
 * repeats the f_2 call outside the view lifecycle.
 */
package app.mirezo

import androidx.work.f_2
import app.ads.core.logAnalyticsEvent
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import com.fenberia.penorama.liveearthmap.ui.MinimalPlayerActivity
import app.databinding.ConstraintRecyclerHolder
import app.favourite.BeachListener
import app.favourite.WebCamAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import on.CamModel
import app.views.ViewFinder

class MireZoFragment : Fragment(), BeachListener {
    lateinit var adapter: WebCamAdapter
    lateinit var binding: ConstraintRecyclerHolder
    lateinit var placeViewModel: PlaceViewModel
    lateinit var placeDatabase: PlaceDatabase

    companion object {
        var instance: MireZoFragment? = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = layoutInflater.inflate(R.layout.fragment_earth_view, null, false)
        val recyclerView = ViewFinder.findChildViewById(R.id.rv_earth_view, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rv_earth_view),
            )
        // Throws ClassCastException unless the layout root is a ConstraintLayout.
        binding = ConstraintRecyclerHolder(view as ConstraintLayout, recyclerView)
        instance = this
        // Both fields are lateinit and must be set here before addToFavourites or anything else
        // reads them.
        placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]
        placeDatabase = PlaceDatabase.getDatabase(requireContext())

        // This coroutine is cancelled when the view is destroyed. f_2 receives the coroutine's own
        // scope.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            f_2<Unit>(this@MireZoFragment, 16).invoke(this)
        }

        // Logged every time the view is created, not once per fragment.
        requireContext().logAnalyticsEvent("lc_mirezo_earth_tab_display")

        return binding.layout
    }

    override fun onItemClick(camModel: CamModel) {
        val connectivityManager: ConnectivityManager =
            context?.getSystemService(
                Context.CONNECTIVITY_SERVICE,
            ) as ConnectivityManager
        // With no active network, activeNetwork is null, getNetworkCapabilities returns null, and
        // the toast branch runs.
        val activeNetwork: Network? = connectivityManager.activeNetwork
        val capabilities: NetworkCapabilities? =
            connectivityManager.getNetworkCapabilities(activeNetwork)
        // NET_CAPABILITY_INTERNET only means the network claims internet access. It does not mean
        // the connection was validated.
        if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            try {
                val playerIntent = Intent(context, MinimalPlayerActivity::class.java)
                // The camera's URL travels under the extra key "url".
                playerIntent.putExtra("url", camModel.camUrl)
                startActivity(playerIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            Toast
                .makeText(
                    requireContext(),
                    resources.getString(R.string.connect_with_internet),
                    Toast.LENGTH_SHORT,
                ).show()
        }
    }

    /**
     * Saves the camera, then refreshes the favourites list if its view exists, creating a
     * favourites instance first if none exists.
     */
    override fun addToFavourites(camModel: CamModel) {
        // Needs placeViewModel, which onCreateView sets.
        placeViewModel.updateLiveCam(camModel)
        if (FavouriteMireZoFragment.instance == null) {
            FavouriteMireZoFragment.instance = FavouriteMireZoFragment()
        }
        // A freshly created instance has no view yet, so only a fragment whose onCreateView has
        // already run reloads here.
        FavouriteMireZoFragment.instance?.takeIf { it.view != null }?.loadFavourites()
        Toast.makeText(context, getString(R.string.added), Toast.LENGTH_SHORT).show()
    }

    /** Reloads this list after a favourite changed on another screen. */
    suspend fun refreshFavourites() {
        // Unlike the call in onCreateView, this uses a new IO scope that is not tied to any
        // lifecycle, so the work is not cancelled with the view.
        f_2<Unit>(this, 16).invoke(CoroutineScope(Dispatchers.IO))
    }
}
