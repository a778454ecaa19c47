/*
 * A tab that lists bridge places from the place database. onCreateView sets up the binding, view
 * model and database, then loads the list on an IO coroutine tied to the view. Adding a favourite
 * saves it through the view model and reloads the favourites tab if that tab is showing. Opening a
 * place sends a street-level view intent to the maps app, but only when the active network has
 * internet.
 */
package app.bridges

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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.work.f_2
import app.ads.core.logAnalyticsEvent
import app.callbacks.PlaceActionListener
import app.databinding.ConstraintRecyclerBinding
import app.ui.adapter.PlaceListAdapter
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Lists the places of category "Bridges" (loaded by f_2 kind 21, shown by q_2 kind 26) and handles
 * the add and open actions of the list adapter, as the other street sight tabs do.
 */
class BridgesFragment : Fragment(), PlaceActionListener {
    companion object {
        /**
         * Set to the fragment whose view was created last, so other screens can reach it.
         */
        var instance: BridgesFragment? = null
    }

    lateinit var adapter: PlaceListAdapter
    lateinit var placeViewModel: PlaceViewModel
    lateinit var db: PlaceDatabase
    lateinit var binding: ConstraintRecyclerBinding

    override fun updatePlace(placeModel: StreetViewPlaces) {
        placeViewModel.updatePlace(placeModel)
        Toast.makeText(context, getString(R.string.added), Toast.LENGTH_SHORT).show()
        // A newly made instance has no view yet, so the takeIf below skips loading for it; only a
        // favourites tab that is on screen reloads.
        if (FavouriteBridgesFragment.instance == null) FavouriteBridgesFragment.instance = FavouriteBridgesFragment()
        FavouriteBridgesFragment.instance!!.takeIf { it.view != null }?.loadFavourites()
    }

    override fun onPlaceClick(placeModel: StreetViewPlaces) {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the capabilities are null, the check fails and the connect toast
        // is shown.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
            try {
                // The URI carries the place's latitude and longitude, separated by a comma.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("google.streetview:cbll=${placeModel.latitude},${placeModel.longitude}"))
                // Restricting the intent to the maps package makes startActivity throw when that
                // app is missing; the catch then opens its store listing instead.
                intent.setPackage("com.google.android.apps.maps")
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.maps")))
            }
        } else {
            Toast.makeText(requireContext(), resources.getString(R.string.connect_with_internet), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the fragment manager attaches the returned root.
        val view = layoutInflater.inflate(R.layout.fragment_bridges, null, false)
        binding = ConstraintRecyclerBinding(view as ConstraintLayout, view.requireViewById(R.id.rv_bridges))
        instance = this
        placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]
        db = PlaceDatabase.getDatabase(requireContext())
        // Runs on IO under the view's lifecycle, so the load is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO, block = f_2(this, null, 21))
        requireContext().logAnalyticsEvent("st_bridges_bridge_tab_display")
        return binding.layout
    }

    /** Reloads the list after a favourite changed elsewhere. */
    suspend fun refreshFavourites() {
        // f_2 is invoked directly, so it runs inside the calling coroutine; the new scope is only
        // handed to it as an argument.
        f_2<Unit>(this, 21).invoke(CoroutineScope(Dispatchers.IO))
    }
}
