/*
 * Shows favourite cams of the "Live News" category in a three-column grid and exposes its database
 * through LiveNewsCams. onCreateView binds the views, opens the database and publishes the
 * fragment in the companion instance. It then calls loadList, which reads the favourites on an IO
 * coroutine and hands them to the adapter on the main thread. NewsFragment also calls loadList
 * through instance after a cam is added to favourites.
 */
package app.ui.news

import livenews.LiveNewsCams
import kotlinx.coroutines.flow.flowOf
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextRecyclerHolder
import app.favourite.WebCamAdapter
import app.views.ViewFinder
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FavouriteNewsFragment : Fragment(), LiveNewsCams {


    lateinit var adapter: WebCamAdapter
    lateinit var placeViewModel: PlaceViewModel
    lateinit var database: PlaceDatabase
    /**
     * Satisfies LiveNewsCams by returning database, so reading it before onCreateView has run
     * throws UninitializedPropertyAccessException.
     */
    override val db: PlaceDatabase get() = database
    lateinit var binding: ImageTextRecyclerHolder
    fun loadList() {
        Log.d("lkasdjf", "setList: ")
        CoroutineScope(Dispatchers.IO).launch {
            // flowOf wraps the one list the DAO returns, so collect below runs exactly once per
            // call; null entries are dropped first.
            val load = flowOf(database.placesDao().getFavouriteCamStatic("Live News", true).filterNotNull())
            load.collect { list ->
                withContext(Dispatchers.Main) {
                    // Adapter updates happen on the main thread; a non-empty result is copied into
                    // a new ArrayList before being handed over.
                    if (list.isNotEmpty()) {
                        val collect = ArrayList(list)
                        adapter.updateList(collect)
                        adapter.notifyDataSetChanged()

                    } else {
                        // An empty result is still passed to updateList, as emptyList(), rather
                        // than skipped.
                        adapter.updateList(emptyList())

                    }
                }
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates the layout and binds its child views, failing on the first missing one.
        val view = layoutInflater.inflate(R.layout.fragment_favourite_news, null, false)
        val imageView = ViewFinder.findChildViewById(R.id.image_fav_news, view) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.image_fav_news)
            )
        val recyclerView = ViewFinder.findChildViewById(R.id.rv_favourite_news, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rv_favourite_news)
            )
        val textView = ViewFinder.findChildViewById(R.id.text_fav_news, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.text_fav_news)
            )
        binding = ImageTextRecyclerHolder(view as ConstraintLayout, imageView, recyclerView, textView)
        database = PlaceDatabase.getDatabase(requireContext())
        // Must be set before NewsFragment.addToFavourites runs for that call to reload this
        // fragment's list.
        instance = this
        placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]
        adapter = WebCamAdapter(requireContext(), this)
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = adapter
        loadList()
        return binding.layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    companion object {
        /**
         * Set in onCreateView and by NewsFragment.addToFavourites, which reads it to reload the
         * favourites list.
         */
        var instance: FavouriteNewsFragment? = null
    }

}
