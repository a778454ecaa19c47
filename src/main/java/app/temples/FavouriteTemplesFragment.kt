/*
 * Shows favourite places in a three-column grid. onCreateView inflates the binding, gets a
 * PlaceViewModel scoped to this fragment, attaches a PlaceListAdapter and opens the PlaceDatabase.
 * It then starts CoroutineTask with code 6 on the IO dispatcher. The companion instance lets
 * TemplesFragment re-run that same task after a place is updated. The lateinit fields are assigned
 * only in onCreateView, so reading them earlier throws UninitializedPropertyAccessException.
 */
package app.temples

import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import app.databinding.FragmentFavouriteTemplesBinding
import app.mosque.fragment.CoroutineTask
import app.ui.adapter.PlaceListAdapter

import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavouriteTemplesFragment : Fragment() {
    companion object {
        /**
         * Latest fragment whose onCreateView ran, or a viewless fragment that
         * TemplesFragment.updatePlace constructs when this is null.
         */
        var instance: FavouriteTemplesFragment? = null
    }

    lateinit var adapter: PlaceListAdapter
    lateinit var placeViewModel: PlaceViewModel
    lateinit var placeDatabase: PlaceDatabase
    lateinit var binding: FragmentFavouriteTemplesBinding
    val places = ArrayList<StreetViewPlaces>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentFavouriteTemplesBinding.inflate(layoutInflater)
        this.binding = binding
        placeViewModel =
            ViewModelProvider(this)[PlaceViewModel::class.java]
        adapter = PlaceListAdapter(requireContext(), this)
        // Three cells per row.
        this.binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        this.binding.recyclerView.adapter = adapter
        instance = this
        placeDatabase = PlaceDatabase.getDatabase(requireContext())
        // Started only after placeDatabase and the other lateinit fields are set. It uses a fresh
        // CoroutineScope rather than the view lifecycle scope, and code 6 matches the refresh in
        // TemplesFragment.updatePlace.
        CoroutineScope(Dispatchers.IO).launch(block = CoroutineTask(this, null, 6))
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }
}
