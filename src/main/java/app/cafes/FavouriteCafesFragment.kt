/*
 * Shows favourite cafe webcams in a three-column grid that loadFavourites refills from the
 * database. onCreateView must run before loadFavourites, because it initializes the database and
 * adapter that loadFavourites uses. It then publishes itself through the companion `instance` so
 * the cafes screen can trigger reloads. Each reload queries on the IO dispatcher and hands the
 * result to the adapter on the main thread.
 */
package app.cafes

import android.annotation.SuppressLint
import android.os.Bundle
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

import app.databinding.FavouriteListBinding
import app.favourite.WebCamAdapter
import app.views.ViewFinder

import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceDatabase
import com.fenberia.penorama.liveearthmap.database.streetView.PlaceViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FavouriteCafesFragment : Fragment(){
    companion object {
        /**
         * Null until the first onCreateView. The cafes screen may also store a new instance here
         * before that instance has a view.
         */
        var instance: FavouriteCafesFragment? = null
    }
    lateinit var adapter: WebCamAdapter
    lateinit var binding: FavouriteListBinding
    lateinit var placeViewModel: PlaceViewModel
    lateinit var database: PlaceDatabase


    @SuppressLint("NotifyDataSetChanged", "SuspiciousIndentation")
    fun loadFavourites() {
        // The query runs in a newly created IO scope, so the call returns at once and the list
        // changes later.
        CoroutineScope(Dispatchers.IO).launch {
            // The flag is true here, while the cafes screen passes false. Null rows are dropped.
            val favList = database.placesDao().getFavouriteCamStatic("Cafes", true).filterNotNull()
            withContext(Dispatchers.Main) {
                // The adapter is updated only on the main thread.
                adapter.updateList(favList)
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = layoutInflater.inflate(R.layout.fragment_favourite_cafes, null, false)
        val imageView = ViewFinder.findChildViewById(R.id.image_fav_cafes, view) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.image_fav_cafes)
            )
        val recyclerView = ViewFinder.findChildViewById(R.id.rv_favourite_cafes, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rv_favourite_cafes)
            )
        val textView = ViewFinder.findChildViewById(R.id.text_fav_cafes, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.text_fav_cafes)
            )
        binding = FavouriteListBinding(view as ConstraintLayout, imageView, recyclerView, textView)
        database = PlaceDatabase.getDatabase(requireContext())
        instance = this
        placeViewModel = ViewModelProvider(this)[PlaceViewModel::class.java]
        // The adapter is built without a list; its contents come only from loadFavourites.
        adapter = WebCamAdapter(requireContext(), this)

        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = adapter

        // The first load runs after the adapter is attached, so its result has a place to go.
        loadFavourites()

        return binding.root
    }

}
