/*
 * Handles a tap that takes one item off a favourites list, built as a no-argument function object
 * that carries the tapped icon, the item, its adapter, its row position, the hosting fragment and
 * a type code. `invoke` picks a path by type: 0 treats the item as a webcam, any other value as a
 * street-view place. Each path flips the icon and the item's flag, drops the row from the
 * adapter's backing list and notifies the adapter. It then branches on the fragment's concrete
 * class to persist the change through that fragment's view model, show a toast and reload the
 * screen. Most branches also refresh the shared instance of the matching browsing fragment on an
 * IO coroutine, creating that instance first when none exists. Branches that check for an emptied
 * list reveal the fragment's empty-state image and text.
 */
package app.favourite

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.animals.AnimalsFragment
import app.animals.FavouriteAnimalsFragment
import app.beaches.BeachesFragment
import app.beaches.FavouriteBeachesFragment
import app.bridges.BridgesFragment
import app.bridges.FavouriteBridgesFragment
import app.camlist.AirportsFragment
import app.camlist.FavouriteAirportsFragment
import app.cafes.CafesFragment
import app.cafes.FavouriteCafesFragment
import app.dravario.DravarioFragment
import app.dravario.FavouriteDravarioFragment
import app.cities.CitiesFragment
import app.cities.FavouriteCitiesFragment
import app.mirezo.MireZoFragment
import app.mirezo.FavouriteMireZoFragment
import app.mosque.fragment.FavouriteMosqueFragment
import app.mosque.fragment.MosqueFragment
import app.museums.FavouriteMuseumsFragment
import app.museums.MuseumsFragment
import parks.FavouriteParksFragment
import parks.NationalParksFragment
import app.temples.FavouriteTemplesFragment
import app.temples.TemplesFragment
import app.ui.adapter.PlaceListAdapter
import app.ui.news.FavouriteNewsFragment
import app.ui.news.NewsFragment
import on.CamModel
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.database.streetView.StreetViewPlaces
import pellaro.FavouritePellaRoFragment
import pellaro.PellaRoFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import railways.FavouriteRailwaysFragment
import railways.RailwaysFragment
import ui2.FavouriteFragment
import ui2.HistoricalFragment

/**
 * The constructor fixes everything `invoke` needs, and `type` decides how `target` and `adapter`
 * are cast. If `type` disagrees with their runtime classes, for example type 0 with a
 * `StreetViewPlaces` target, the casts in `invoke` throw `ClassCastException`. Implementing `() ->
 * Unit` lets an instance be passed wherever a plain callback is expected.
 */
class FavouriteClickAction(
    val imageView: ImageView,
    val target: Any,
    val adapter: RecyclerView.Adapter<*>,
    val position: Int,
    val fragment: Fragment,
    val type: Int
) : () -> Unit {
    /**
     * The icon change, adapter notifications, binding visibility and toasts all touch Android
     * views, so this has to be called on the main thread. Only the refresh calls are moved to
     * `Dispatchers.IO`.
     */
    override fun invoke() {
        when (type) {

            // Only the exact value 0 selects the webcam path; 1, -1 or any other int falls through
            // to the street-view `else` branch.
            0 -> {
                // Webcam
                val cam = target as CamModel
                // `camItems` is cast to `ArrayList<Any>` so the removal below mutates the
                // adapter's own list in place. If `camItems` holds some other `List`
                // implementation, that cast fails at runtime.
                val camAdapter = adapter as WebCamAdapter

                // The icon and the `camFav` flag are changed before any persistence. The same
                // `cam` object, already unflagged, is what `updateLiveCam` receives further down.
                imageView.setImageResource(R.drawable.ic_heart_unfav)
                cam.camFav = false

                val list = camAdapter.camItems as ArrayList<Any>
                // The bounds check guards against a stale position. With 3 items, a position of 3
                // or -1 skips the removal and notifications, but the fragment-specific
                // persistence, toast and refresh below still run.
                if (position >= 0 && position < list.size) {
                    list.removeAt(position)
                    // `notifyItemRemoved` animates the row away. Rows after it move up by one, so
                    // the range change asks `RecyclerView` to rebind them at their new positions.
                    camAdapter.notifyItemRemoved(position)
                    camAdapter.notifyItemRangeChanged(position, list.size)
                    // Called on FavouriteMireZoFragment whichever favourites screen is showing,
                    // with the size left after the removal.
                    FavouriteMireZoFragment.updateFavouriteCount(list.size)
                }


                // Only the fragment classes listed here get persistence and refresh. For any other
                // fragment, the cam loses its flag and its row in memory, but `updateLiveCam` is
                // never called.
                when (fragment) {
                    is FavouriteAirportsFragment -> {
                        // Passes the unflagged cam to the view model so the change outlives the
                        // adapter's in-memory list.
                        fragment.placeViewModel.updateLiveCam(cam)
                        Toast.makeText(
                            fragment.context,
                            fragment.resources.getString(R.string.deleted),
                            Toast.LENGTH_SHORT
                        ).show()

                        // The elvis `run` block creates and stores a new fragment only when the
                        // companion `instance` is null. On that path `instance` is set just before
                        // the `!!` reads it back.
                        AirportsFragment.instance ?: run {
                            AirportsFragment.instance = AirportsFragment()
                        }
                        val airports = AirportsFragment.instance!!
                        // The refresh runs in a fresh `CoroutineScope` on `Dispatchers.IO`, not
                        // tied to this fragment's lifecycle. It is not ordered against
                        // `loadFavourites` on the next line, so either may finish first.
                        CoroutineScope(Dispatchers.IO).launch { airports.refreshFavourites() }

                        // Reloads this favourites screen after the view-model update has been
                        // issued.
                        fragment.loadFavourites()
                        Log.i("ContentValues", "removefavourite: Removed from favourite")
                        // The emptiness test reads the adapter's list after the removal, so
                        // deleting the last remaining cam reveals the empty-state image and text.
                        if (list.isEmpty()) {
                            fragment.binding.imageView.visibility = View.VISIBLE
                            fragment.binding.textView.visibility = View.VISIBLE
                        }
                    }
                    is FavouriteAnimalsFragment -> {
                        // Same sequence as the airports branch: persist, toast, refresh the
                        // animals browsing instance on IO, then reload.
                        fragment.placeViewModel.updateLiveCam(cam)
                        Toast.makeText(
                            fragment.context,
                            fragment.resources.getString(R.string.deleted),
                            Toast.LENGTH_SHORT
                        ).show()
                        AnimalsFragment.instance ?: run {
                            AnimalsFragment.instance = AnimalsFragment()
                        }
                        val animals = AnimalsFragment.instance!!
                        CoroutineScope(Dispatchers.IO).launch { animals.refreshFavourites() }

                        fragment.loadFavourites()
                        list.isEmpty()
                    }
                    is FavouriteBeachesFragment -> {
                        // Here the screen is reloaded before the beaches browsing instance is
                        // refreshed; the refresh itself still runs on IO.
                        fragment.placeViewModel.updateLiveCam(cam)
                        Toast.makeText( fragment.context, fragment.resources.getString(R.string.deleted),
                            Toast.LENGTH_SHORT).show()
                        fragment.loadFavourites()

                        BeachesFragment.instance ?: run {
                            BeachesFragment.instance = BeachesFragment()
                        }
                        val beaches = BeachesFragment.instance!!
                        CoroutineScope(Dispatchers.IO).launch { beaches.refreshFavourites() }
                        if (list.isEmpty()){
                            fragment.binding.imageView.visibility = View.VISIBLE
                            fragment.binding.textView.visibility = View.VISIBLE
                        }
                    }
                    is FavouriteCafesFragment -> {

                        // Persists the cam, then refreshes the cafes browsing instance on IO
                        // before reloading this screen.
                        fragment.placeViewModel.updateLiveCam(cam)
                        Toast.makeText( fragment.context,
                            fragment.resources.getString(R.string.deleted), Toast.LENGTH_SHORT).show()
                        CafesFragment.instance ?: run {
                            CafesFragment.instance = CafesFragment()
                        }
                        val cafes = CafesFragment.instance!!
                        CoroutineScope(Dispatchers.IO).launch { cafes.refreshFavourites() }
                        fragment.loadFavourites()
                        if (list.isEmpty()){
                            fragment.binding.imageView.visibility = View.VISIBLE
                            fragment.binding.textView.visibility = View.VISIBLE
                        }
                    }
                    is FavouriteCitiesFragment -> {
                        // This branch persists the cam like the others, but has no coroutine.
                        fragment.placeViewModel.updateLiveCam(cam)

                        CitiesFragment.instance ?: run {
                            CitiesFragment.instance = CitiesFragment()
                        }

                        // `loadCities` on the shared cities instance runs directly on the calling
                        // thread instead of on an IO coroutine. `loadFavouriteCities` then reloads
                        // this screen, and the toast follows both reloads.
                        CitiesFragment.instance!!.loadCities()
                        fragment.loadFavouriteCities()

                        Toast.makeText(
                            fragment.context,
                            fragment.resources.getString(R.string.deleted),
                            Toast.LENGTH_SHORT
                        ).show()

                        if (list.isEmpty()) {
                            fragment.binding.imageView.visibility = View.VISIBLE
                            fragment.binding.textView.visibility = View.VISIBLE
                        }
                    }
                    is FavouriteMireZoFragment -> {
                        // Same persist, toast, refresh and reload sequence, aimed at the
                        // `MireZoFragment` shared instance.
                        fragment.placeViewModel.updateLiveCam(cam)
                        Toast.makeText(
                            fragment.context,
                            fragment.resources.getString(R.string.deleted),
                            Toast.LENGTH_SHORT
                        ).show()
                        MireZoFragment.instance ?: run {
                            MireZoFragment.instance = MireZoFragment()
                        }
                        val mireZo = MireZoFragment.instance!!
                        CoroutineScope(Dispatchers.IO).launch { mireZo.refreshFavourites() }

                        fragment.loadFavourites()
                        if(list.isEmpty()) {
                            fragment.binding.imageView.visibility = View.VISIBLE
                            fragment.binding.textView.visibility = View.VISIBLE
                        }
                    }
                    is FavouriteNewsFragment -> {
                        // The news screen reloads through `loadList` before the news browsing
                        // instance is refreshed on IO.
                        fragment.placeViewModel.updateLiveCam(cam)
                        Toast.makeText(
                            fragment.context,
                            fragment.resources.getString(R.string.deleted),
                            Toast.LENGTH_SHORT
                        ).show()
                        fragment.loadList()

                        NewsFragment.instance ?: run {
                            NewsFragment.instance = NewsFragment()
                        }
                        val news = NewsFragment.instance!!
                        CoroutineScope(Dispatchers.IO).launch { news.refreshFavourites() }
                        if(list.isEmpty()) {
                            fragment.binding.imageView.visibility = View.VISIBLE
                            fragment.binding.textView.visibility = View.VISIBLE
                        }
                    }
                    is FavouriteRailwaysFragment -> {
                        // Persists the cam and refreshes the railways browsing instance on IO.
                        fragment.placeViewModel.updateLiveCam(cam)
                        Toast.makeText(
                            fragment.context,
                            fragment.resources.getString(R.string.deleted),
                            Toast.LENGTH_SHORT
                        ).show()
                        RailwaysFragment.instance ?: run {
                            RailwaysFragment.instance = RailwaysFragment()
                        }
                        val railways = RailwaysFragment.instance!!
                        CoroutineScope(Dispatchers.IO).launch { railways.refreshFavourites() }
                        // The railways screen is updated through `observeFavourites`, not a `load`
                        // method.
                        fragment.observeFavourites()
                        if(list.isEmpty()) {
                            fragment.binding.imageView.visibility = View.VISIBLE
                            fragment.binding.textView.visibility = View.VISIBLE
                        }
                    }
                }
            }

            else -> {
                // StreetView
                val place = target as StreetViewPlaces
                // Any `type` other than 0 lands here. `target` must be a `StreetViewPlaces` and
                // `adapter` a `PlaceListAdapter`, or these casts throw.
                val streetViewAdapter = adapter as PlaceListAdapter

                // As in the webcam path, the flag is cleared before `updatePlace` receives the
                // same object.
                imageView.setImageResource(R.drawable.ic_heart_unfav)
                place.isFave = false

                // The star-projected cast is enough for `removeAt`, which takes only an index, so
                // the adapter's own list loses the row.
                val list = streetViewAdapter.items as ArrayList<*>
                // The same bounds rule as the webcam path applies. An out-of-range position leaves
                // the list and count untouched but still runs the fragment branch.
                if (position >= 0 && position < list.size) {
                    list.removeAt(position)
                    streetViewAdapter.notifyItemRemoved(position)
                    streetViewAdapter.notifyItemRangeChanged(position, list.size)
                    FavouriteMireZoFragment.updateFavouriteCount(list.size)
                }


                // Each of these fragments also keeps its own list, and `remove(place)` matches by
                // `equals`. If that list is the same object as the adapter's `items`, the
                // `removeAt` above has already taken the place out. `remove` then returns false
                // and the nested empty check and `notifyDataSetChanged` are skipped.
                when (fragment) {
                    is FavouriteFragment -> {
                        // Persists the place with `isFave` now false.
                        fragment.placeViewModel.updatePlace(place)
                        Toast.makeText( fragment.context,
                            fragment.resources.getString(R.string.deleted),
                            Toast.LENGTH_SHORT).show()
                        // The empty-state views are revealed only when this removal actually took
                        // something out and left the list empty.
                        if (fragment.items.remove(place)) {
                            if (fragment.items.isEmpty()) {
                                fragment.binding.imageView.visibility = View.VISIBLE
                                fragment.binding.textView.visibility = View.VISIBLE
                            }
                            // `notifyDataSetChanged` rebinds every row, because the fragment's
                            // list changed without position-specific notifications.
                            fragment.adapter.notifyDataSetChanged()
                        }

                        // The historical browsing instance is created on demand like the others
                        // and refreshed on IO. This happens whether or not `remove` succeeded.
                        HistoricalFragment.instance ?: run {
                            HistoricalFragment.instance = HistoricalFragment()
                        }
                        val historical = HistoricalFragment.instance!!
                        CoroutineScope(Dispatchers.IO).launch { historical.refreshFavourites() }
                    }

                    is FavouriteBridgesFragment -> {
                        // Same pattern for bridges, using the fragment's `bridges` list for the
                        // removal and empty check.
                        fragment.placeViewModel.updatePlace(place)
                        Toast.makeText( fragment.context,
                            fragment.resources.getString(R.string.deleted),
                            Toast.LENGTH_SHORT).show()
                        if (fragment.bridges.remove(place)){
                            if (fragment.bridges.isEmpty()){
                                fragment.binding.imageView.visibility = View.VISIBLE
                                fragment.binding.textView.visibility = View.VISIBLE
                            }
                            fragment.adapter.notifyDataSetChanged()
                        }

                        BridgesFragment.instance ?: run {
                            BridgesFragment.instance = BridgesFragment()
                        }
                        val bridges = BridgesFragment.instance!!
                        CoroutineScope(Dispatchers.IO).launch { bridges.refreshFavourites() }
                    }
                    is FavouriteDravarioFragment -> {
                        // Same pattern for the dravario screen, using its `items` list.
                        fragment.placeViewModel.updatePlace(place)
                        Toast.makeText( fragment.context,
                            fragment.resources.getString(R.string.deleted),
                            Toast.LENGTH_SHORT).show()
                        if (fragment.items.remove(place)){
                            if (fragment.items.isEmpty()){
                                fragment.binding.imageView.visibility = View.VISIBLE
                                fragment.binding.textView.visibility = View.VISIBLE
                            }
                            fragment.adapter.notifyDataSetChanged()
                        }

                        DravarioFragment.instance ?: run {
                            DravarioFragment.instance = DravarioFragment()
                        }
                        val dravario = DravarioFragment.instance!!
                        CoroutineScope(Dispatchers.IO).launch { dravario.refreshFavourites() }
                    }
                    is FavouritePellaRoFragment -> {
                        // This branch removes from `favourites` and notifies the adapter, but does
                        // not change the empty-state views.
                        fragment.placeViewModel.updatePlace(place)
                        Toast.makeText( fragment.context,
                            fragment.resources.getString(R.string.deleted),
                            Toast.LENGTH_SHORT).show()
                        if (fragment.favourites.remove(place)) {
                            fragment.adapter.notifyDataSetChanged()
                        }

                        PellaRoFragment.instance ?: run {
                            PellaRoFragment.instance = PellaRoFragment()
                        }
                        val pellaRo = PellaRoFragment.instance!!
                        CoroutineScope(Dispatchers.IO).launch { pellaRo.refreshFavourites() }
                    }
                    is FavouriteMosqueFragment -> {
                        // Mosque favourites follow the common pattern with the `favourites` list.
                        fragment.placeViewModel.updatePlace(place)
                        Toast.makeText( fragment.context,
                            fragment.resources.getString(R.string.deleted),
                            Toast.LENGTH_SHORT).show()
                        if (fragment.favourites.remove(place)){
                            if (fragment.favourites.isEmpty()){
                                fragment.binding.imageView.visibility = View.VISIBLE
                                fragment.binding.textView.visibility = View.VISIBLE
                            }
                            fragment.adapter.notifyDataSetChanged()
                        }

                        MosqueFragment.instance ?: run {
                            MosqueFragment.instance = MosqueFragment()
                        }
                        val mosque = MosqueFragment.instance!!
                        CoroutineScope(Dispatchers.IO).launch { mosque.refreshFavourites() }
                    }
                    is FavouriteMuseumsFragment -> {
                        // Museums use the `items` list.
                        fragment.placeViewModel.updatePlace(place)
                        Toast.makeText( fragment.context,
                            fragment.resources.getString(R.string.deleted),
                            Toast.LENGTH_SHORT).show()
                        if (fragment.items.remove(place)){
                            if (fragment.items.isEmpty()){
                                // This layout's empty-state views are bound as `emptyImageView`
                                // and `emptyTextView`, not `imageView` and `textView`.
                                fragment.binding.emptyImageView.visibility = View.VISIBLE
                                fragment.binding.emptyTextView.visibility = View.VISIBLE
                            }else{
                                fragment.items.size
                            }
                            fragment.adapter.notifyDataSetChanged()
                        }

                        MuseumsFragment.instance ?: run {
                            MuseumsFragment.instance = MuseumsFragment()
                        }
                        val museums = MuseumsFragment.instance!!
                        CoroutineScope(Dispatchers.IO).launch { museums.refreshFavourites() }
                    }
                    is FavouriteParksFragment -> {
                        // Parks remove from the `places` list and refresh the shared
                        // `NationalParksFragment` instance.
                        fragment.placeViewModel.updatePlace(place)
                        Toast.makeText( fragment.context,
                            fragment.resources.getString(R.string.deleted),
                            Toast.LENGTH_SHORT).show()
                        if (fragment.places.remove(place)){
                            if (fragment.places.isEmpty()){
                                fragment.binding.imageView.visibility = View.VISIBLE
                                fragment.binding.textView.visibility = View.VISIBLE
                            }
                            fragment.adapter.notifyDataSetChanged()
                        }

                        NationalParksFragment.instance ?: run {
                            NationalParksFragment.instance = NationalParksFragment()
                        }
                        val parks = NationalParksFragment.instance!!
                        CoroutineScope(Dispatchers.IO).launch { parks.refreshFavourites() }
                    }
                    is FavouriteTemplesFragment -> {
                        // Temples use the `places` list and refresh `TemplesFragment`'s shared
                        // instance on IO once the local update is done.
                        fragment.placeViewModel.updatePlace(place)
                        Toast.makeText( fragment.context,
                            fragment.resources.getString(R.string.deleted),
                            Toast.LENGTH_SHORT).show()
                        if (fragment.places.remove(place)){
                            if (fragment.places.isEmpty()){
                                fragment.binding.imageView.visibility = View.VISIBLE
                                fragment.binding.textView.visibility = View.VISIBLE
                            }
                            fragment.adapter.notifyDataSetChanged()
                        }

                        TemplesFragment.instance ?: run {
                            TemplesFragment.instance = TemplesFragment()
                        }
                        val temples = TemplesFragment.instance!!
                        CoroutineScope(Dispatchers.IO).launch { temples.refreshFavourites() }
                    }
                }
            }
        }
    }
}
