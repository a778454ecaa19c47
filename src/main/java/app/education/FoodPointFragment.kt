/*
 * Shows food place options in a grid and opens a map search for the chosen one. onCreateView binds
 * the single list by hand. onViewCreated builds the six entries and, only inside
 * NearbyPlacesActivity, the grid and the OptionsAdapter, with this fragment as the click listener.
 * onOptionSelected logs the choice and hands the id to the activity, and onResume asks the adapter
 * to refresh its ad.
 */
package app.education

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ads.core.logAnalyticsEvent
import app.ads.core.AdConfig
import app.databinding.RecyclerOnlyHolder as FoodPointBinding
import app.gallery.OptionsAdapter
import app.listeners.OptionClickListener
import app.options.OptionsModel
import app.views.ViewFinder

import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.NearbyPlacesActivity

class FoodPointFragment : Fragment(), OptionClickListener {
    lateinit var binding: FoodPointBinding
    lateinit var items: ArrayList<OptionsModel>
    var adapter: OptionsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing foodPointRV throws with its resource name, and a root that is not a
        // ConstraintLayout fails the cast below.
        val view = layoutInflater.inflate(R.layout.fragment_food_point, container, false)
        val recyclerView = ViewFinder.findChildView(R.id.foodPointRV, view) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.foodPointRV)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val root = view as ConstraintLayout
        binding = FoodPointBinding(root, recyclerView)
        return root
    }

    /**
     * Does nothing outside NearbyPlacesActivity. Otherwise it logs the id with a suffix, so an id
     * x logs "x_place_click", then opens the map search for that id.
     */
    override fun onOptionSelected(optionId: String) {
        if (activity != null && activity is NearbyPlacesActivity) {
            (activity as NearbyPlacesActivity).logAnalyticsEvent("${optionId}_place_click")
            (activity as NearbyPlacesActivity).openMapsSearch(optionId)
        }
    }

    override fun onResume() {
        super.onResume()
        // adapter stays null until onViewCreated builds it, so nothing refreshes before that or
        // outside NearbyPlacesActivity.
        adapter?.refreshAd("Food")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list is rebuilt for each new view, in display order, with every entry using white as
        // its color.
        items = ArrayList()
        items.add(
            OptionsModel(
                R.drawable.resturant,
                getString(R.string.resturant),
                R.color.white
            )
        )
        items.add(
            OptionsModel(
                R.drawable.bake_shop,
                getString(R.string.bake_shop),
                R.color.white
            )
        )
        items.add(
            OptionsModel(
                R.drawable.cafe,
                getString(R.string.cafe),
                R.color.white
            )
        )
        items.add(
            OptionsModel(
                R.drawable.grocery_store,
                getString(R.string.grocery_store),
                R.color.white
            )
        )
        items.add(
            OptionsModel(
                R.drawable.ice_cream_shop,
                getString(R.string.ice_cream),
                R.color.white
            )
        )
        items.add(
            OptionsModel(
                R.drawable.pizza_shop,
                getString(R.string.pizza_shop),
                R.color.white
            )
        )

        // Outside NearbyPlacesActivity the list gets neither a layout manager nor an adapter.
        if (activity != null && activity is NearbyPlacesActivity) {

            val layoutManager = GridLayoutManager(requireActivity(), 3)
            binding.recyclerView.layoutManager = layoutManager
            layoutManager.spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    // Each row has 3 columns. Positions 4, 5, 7 and 8 take one column each, so 4
                    // and 5 can share a row, while every other position fills a whole row.
                    override fun getSpanSize(position: Int): Int {
                        return if (position == 4 || position == 5 || position == 7 || position == 8) 1 else 3
                    }
                }
            adapter = OptionsAdapter(
                items,
                requireActivity(),
                true,
                3,
                AdConfig.nearbyNative,
                this, "FoodPoint"
            )
            binding.recyclerView.adapter = adapter
            adapter?.notifyDataSetChanged()
        }

    }
}
