/*
 * Shows the animal webcam list and reacts to taps on its entries. onCreateView inflates the
 * layout, publishes this fragment in the companion instance, gets the view model and database,
 * then starts a background job on the IO dispatcher in the view lifecycle scope. A tap opens
 * MinimalPlayerActivity with the cam URL, but only when the active network reports internet
 * capability; otherwise it shows a toast. Adding a favourite updates the cam through the view
 * model, then asks the favourites screen to reload through its static instance.
 */
package app.animals

import androidx.constraintlayout.widget.ConstraintLayout
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.work.f_2
import app.databinding.ConstraintRecyclerBinding
import app.favourite.BeachListener
import app.favourite.WebCamAdapter
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import com.fenberia.penorama.liveearthmap.ui.MinimalPlayerActivity
import on.CamModel
import app.ads.core.logAnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AnimalsFragment : Fragment(), BeachListener {

    lateinit var binding: ConstraintRecyclerBinding
    companion object {
        /**
         * Set in onCreateView and never cleared here, so it points at the last fragment whose view
         * was created.
         */
        var instance: AnimalsFragment? = null
    }

    lateinit var placeViewModel: PlaceViewModel
    lateinit var placeDatabase: PlaceDatabase
    lateinit var adapter: WebCamAdapter


    override fun onItemClick(camModel: CamModel) {

        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetwork can be null, and so can its capabilities; the safe call with == true sends
        // both cases to the toast branch.
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
            // Any failure to start the player is printed and swallowed, so the tap then has no
            // visible effect.
            try {
                val intent = Intent(context, MinimalPlayerActivity::class.java)
                // The cam address is passed under the "url" extra key.
                intent.putExtra("url", camModel.camUrl)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else Toast.makeText(
            requireContext(),
            resources.getString(R.string.connect_with_internet),
            Toast.LENGTH_SHORT
        ).show()

    }

    override fun addToFavourites(camModel: CamModel) {
        placeViewModel.updateLiveCam(camModel)

        // instance is set in FavouriteAnimalsFragment.onCreateView. If that has not run yet, a new
        // instance is made, and the call below waits until it has a view.
        if (FavouriteAnimalsFragment.instance==null)
        FavouriteAnimalsFragment.instance = FavouriteAnimalsFragment()
        // takeIf yields null for a fragment without a view, so loadFavourites is skipped for a
        // newly made instance and only runs on one whose view exists.
        FavouriteAnimalsFragment.instance!!.takeIf { it.view != null }?.loadFavourites()
        Toast.makeText(context, getString(R.string.added), Toast.LENGTH_SHORT).show()
    }

    @SuppressLint("StaticFieldLeak")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        // Inflated with no parent and the container argument unused, so the root's XML layout
        // params are not applied.
        val inflated = layoutInflater.inflate(R.layout.fragment_animals, null, false)
        // The binding is built by hand from the root and its rv_animals view; requireViewById
        // throws if that id is absent from the layout.
        binding = ConstraintRecyclerBinding(inflated as ConstraintLayout, inflated.requireViewById(R.id.rv_animals))
        instance = this
        placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]
        placeDatabase = PlaceDatabase.getDatabase(requireContext())
         // lifecycleScope of the view lifecycle owner cancels this job when the view is destroyed.
         viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO, block = f_2(this, null, 11)
        )

        // Logged on every view creation, not once per fragment.
        requireContext().logAnalyticsEvent("lc_animals_animal_tab_display")
        return binding.layout
    }

    /** Reloads this list after a favourite changed on another screen. */
    suspend fun refreshFavourites() {
        // The block gets a newly made IO scope as its receiver, not the view lifecycle scope used
        // in onCreateView.
        f_2<Unit>(this, 11).invoke(CoroutineScope(Dispatchers.IO))
    }
}
