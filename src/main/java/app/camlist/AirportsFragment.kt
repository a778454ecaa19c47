/*
 * Shows a list of airport webcams in a fragment. When its view is created, it sets up a
 * PlaceViewModel and the place database, then starts background work on the IO dispatcher that is
 * tied to the view's lifecycle. Tapping an item opens a player screen with the camera's URL, but
 * only if the active network reports internet capability; otherwise a toast asks the user to
 * connect. Adding a favourite writes through the view model, then asks the favourites screen's
 * published instance to reload, which happens only if that screen has a view. onCreateView must
 * run before any favourite is added, because placeViewModel is lateinit and is set there.
 */
package app.camlist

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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.work.f_2
import app.ads.core.logAnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.databinding.FragmentDravarioBinding
import app.favourite.BeachListener
import app.favourite.WebCamAdapter
import on.CamModel
import kotlinx.coroutines.Dispatchers
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import com.fenberia.penorama.liveearthmap.liveCam.airports.AirportsActivity
import com.fenberia.penorama.liveearthmap.ui.MinimalPlayerActivity

class AirportsFragment : Fragment(), BeachListener {

    companion object {
        /**
         * Holds the most recently created fragment. It is assigned in onCreateView and never
         * cleared in this class, so it can still point at a fragment whose view has been
         * destroyed.
         */
        var instance: AirportsFragment? = null
    }

    var presenter: WebCamAdapter? = null
    lateinit var placeViewModel: PlaceViewModel
    lateinit var placeDatabase: PlaceDatabase
    lateinit var binding: FragmentDravarioBinding

    // --- BeachListener methods ---
    override fun onItemClick(camModel: CamModel) {
        // Connectivity is checked against the active network only. When there is no active
        // network, getNetworkCapabilities returns null, and the tap falls through to the toast
        // branch.
        val cm =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork())
        if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            try {
                // Any exception while launching the player is printed and swallowed, so the tap
                // then has no visible effect.
                val intent = Intent(context, MinimalPlayerActivity::class.java)
                intent.putExtra("url", camModel.camUrl)
                startActivity(intent)
            } catch (e: Exception) {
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
        // This needs onCreateView to have run first; otherwise reading the lateinit placeViewModel
        // throws.
        placeViewModel.updateLiveCam(camModel)
        // A bare instance is created when none has been published; the refresh runs only once that
        // instance has a view.
        if (FavouriteAirportsFragment.instance == null) {
            FavouriteAirportsFragment.instance =
                FavouriteAirportsFragment()
        }
        FavouriteAirportsFragment.instance!!.takeIf { it.view != null }?.loadFavourites()
        Toast.makeText(getContext(), getString(R.string.added), Toast.LENGTH_SHORT).show()
    }


    override fun onResume() {
        super.onResume()

        // reads the activity's shared state; the value is not used here
        var _unused = AirportsActivity.INITIAL_STATE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutId = R.layout.fragment_airports
        val layoutInflater = layoutInflater
        val inflate: Boolean = false
        // Inflating with a null parent and attachToParent false returns the layout's own root
        // view, which must be a ConstraintLayout for the cast when the binding is built.
        val view = layoutInflater.inflate(layoutId, null, inflate)

        val root = view

        val rvId = R.id.rv_airports
        // A missing RecyclerView fails at once, and the exception message carries the resource's
        // full name.
        val rv = root.findViewById<RecyclerView>(rvId)
            ?: throw NullPointerException("Missing required view with ID: " +
                    view.resources.getResourceName(rvId))

        binding = FragmentDravarioBinding(view as ConstraintLayout, rv)

        // ViewModels / Database
        instance = this

        // The view model is scoped to this fragment's ViewModelStore, so it outlives configuration
        // changes but not the fragment's removal.
        val owner = this

        val viewModelStore = owner.viewModelStore

        val factory = owner.defaultViewModelProviderFactory

        val defaultExtras = owner.defaultViewModelCreationExtras


        val t = ViewModelProvider(viewModelStore, factory, defaultExtras)

        val modelClass2 = PlaceViewModel::class
        val canonicalName = modelClass2.qualifiedName
        if (canonicalName == null) {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        }
        // The key uses the same default-key format that ViewModelProvider applies in get(Class).
        // This lookup therefore returns the same instance as a plain class lookup on the same
        // store.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"


        placeViewModel = t.get(key, modelClass2)

        // requireContext throws if the fragment is not attached, so the database can only be
        // obtained while the fragment is attached.
        val singleton = PlaceDatabase.getDatabase(requireContext())
        placeDatabase = singleton

        // start background work on the IO dispatcher
        val dispatcher = Dispatchers.IO

        // Launching in viewLifecycleOwner's scope cancels this work when the view is destroyed,
        // even if the fragment instance stays alive, for example on the back stack.
        viewLifecycleOwner.lifecycleScope.launch(dispatcher, block = f_2(this, null, 10))

        val ctx = requireContext()
        val eventName = "lc_airports_airports_tab_display"
        // The event is logged on every view creation, so a view recreated from the back stack logs
        // it again.
        ctx.logAnalyticsEvent(eventName)

        return binding.root
    }

    /** Reloads this list after a favourite changed on another screen. */
    suspend fun refreshFavourites() {
        // The block runs on a new CoroutineScope on Dispatchers.IO that is not bound to any
        // lifecycle, so nothing cancels it when the view goes away.
        f_2<Unit>(this, 10).invoke(CoroutineScope(Dispatchers.IO))
    }
}
