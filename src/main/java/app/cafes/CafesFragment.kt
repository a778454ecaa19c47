/*
 * Shows a three-column grid of cafe webcams fetched from the place database off the main thread,
 * and serves as the adapter's item listener. Tapping a cam opens the player activity with the
 * cam's URL, but only when the active network has internet. Adding a favourite stores it through
 * the view model and then asks the shared favourites fragment to reload. Both cafe fragments reach
 * each other through their companion `instance` fields, which are set in onCreateView, so a reload
 * can only reach a fragment whose view has been created.
 */
package app.cafes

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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import app.ads.core.logAnalyticsEvent
import on.CamModel
import app.databinding.ConstraintRecyclerRef
import app.favourite.BeachListener
import app.favourite.WebCamAdapter
import app.views.ViewFinder

import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import com.fenberia.penorama.liveearthmap.ui.MinimalPlayerActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CafesFragment() : Fragment(), BeachListener {

    companion object {
        /**
         * Set to this fragment on every onCreateView, so it holds the most recently created one;
         * it stays null until the first view is built.
         */
        var instance: CafesFragment? = null
    }


    /**
     * Assigned only inside the coroutine launched in onCreateView, so reading it before the query
     * finishes throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: WebCamAdapter
    lateinit var binding: ConstraintRecyclerRef
    lateinit var placeViewModel: PlaceViewModel
    lateinit var database: PlaceDatabase

    override fun onItemClick(camModel: CamModel) {

        val connectivityManager =
            (context?.getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
        // With no network, activeNetwork is null and getNetworkCapabilities returns null, which
        // falls through to the toast branch.
        val activeNetwork = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

        // Only open the player when the active network reaches the internet
        if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            // Any exception from starting the activity is printed and swallowed, so the tap then
            // has no visible effect.
            try {
                val intent = Intent(context, MinimalPlayerActivity::class.java)
                intent.putExtra("url", camModel.camUrl)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else
            Toast.makeText(
                requireContext(),
                resources.getString(R.string.connect_with_internet),
                Toast.LENGTH_SHORT
            )
                .show()
    }

    /**
     * Stores the change first, then reloads the favourites list once it has a view. If no
     * favourites instance exists yet, a new one is created for this.
     */
    override fun addToFavourites(camModel: CamModel) {
        placeViewModel.updateLiveCam(camModel)
        if (FavouriteCafesFragment.instance == null)
            FavouriteCafesFragment.instance = FavouriteCafesFragment()

        val a = FavouriteCafesFragment.instance!!
        // A favourites fragment without a view has no initialized adapter or database, so
        // loadFavourites is called only on one with a view. A new instance loads its list in its
        // own onCreateView.
        a.takeIf { it.view != null }?.loadFavourites()

        Toast.makeText(context, getString(R.string.added), Toast.LENGTH_SHORT).show()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated with no parent, so layout params from the container are not applied to the
        // root.
        val view = layoutInflater.inflate(R.layout.fragment_cafes, null, false)
        // If the layout lacks the list, this throws and names the missing resource instead of
        // failing later on a null view.
        val rvCafes = ViewFinder.findChildViewById(R.id.rv_cafes, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rv_cafes)
            )
        binding = ConstraintRecyclerRef(view as ConstraintLayout, rvCafes)
        instance = this

        // The view model is scoped to this fragment, not shared with the favourites screen.
        placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]

        database = PlaceDatabase.getDatabase(requireContext())
        // The view lifecycle scope cancels the query when the view is destroyed, so the
        // main-thread block never touches a destroyed view.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // This is the same query the favourites screen runs with true. Null rows are dropped
            // before reaching the adapter.
            val camList = database.placesDao().getFavouriteCamStatic("Cafes", false).filterNotNull()
            withContext(Dispatchers.Main) {
                adapter = WebCamAdapter(requireContext(), camList, this@CafesFragment)
                binding.recyclerView.layoutManager = androidx.recyclerview.widget.GridLayoutManager(requireContext(), 3)
                binding.recyclerView.adapter = adapter
                if (camList.isNotEmpty())
                    // Scrolling happens only when there is at least one item; an empty list is
                    // left as is.
                    binding.recyclerView.scrollToPosition(0)
            }
        }

        // Logged on every view creation, including recreations.
        requireContext().logAnalyticsEvent("lc_cafes_cafe_tab_display")
        return binding.layout
    }

    /** Reloads this list after a favourite changed on another screen. */
    suspend fun refreshFavourites() {
        f_2<Unit>(this, 13).invoke(CoroutineScope(Dispatchers.IO))
    }
}
