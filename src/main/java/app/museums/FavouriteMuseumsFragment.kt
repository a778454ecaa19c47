/*
 * Shows the favourite museum places in a three-column grid. onCreateView inflates the binding,
 * opens the place database, stores this fragment in the companion instance and attaches an adapter
 * to the grid. It then passes the adapter, the items list and the database to
 * enableFullImmersiveMode on an IO coroutine. The instance, adapter, items and database are public
 * so that MuseumsFragment can run the same load again after a favourite changes.
 */
package app.museums

import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.adapter.PlaceListAdapter
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import com.fenberia.penorama.liveearthmap.databinding.FragmentFavouriteMuseumsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch

@SuppressLint("UseKtx", "NotifyDataSetChanged")
class FavouriteMuseumsFragment : Fragment() {
    companion object {
        /**
         * Set in onCreateView. MuseumsFragment reads it, and may put a new fragment here that is
         * not attached to any activity.
         */
        var instance: FavouriteMuseumsFragment? = null
    }

    lateinit var placeViewModel: PlaceViewModel
    lateinit var adapter: PlaceListAdapter

    /**
     * The same list is passed here and by MuseumsFragment.updatePlace, so both loads work on one
     * shared list.
     */
    val items = ArrayList<StreetViewPlaces>()
    lateinit var database: PlaceDatabase
    lateinit var binding: FragmentFavouriteMuseumsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFavouriteMuseumsBinding.inflate(layoutInflater)
        database= PlaceDatabase.getDatabase(requireContext())
        // Published only after the binding and database are set, so a reader that sees the
        // instance can use both.
        instance=this

        placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]
        adapter= PlaceListAdapter(requireContext(),this)

        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(),3)
        binding.recyclerView.adapter = adapter

        // This runs off the main thread, with the activity taken at launch time.
        CoroutineScope(IO).launch {
                enableFullImmersiveMode("Fav",requireActivity(),adapter,items,database, PLACE_NAME_MUSEUM)

        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
