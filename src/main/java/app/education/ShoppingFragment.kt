/*
 * Shows nine shopping categories, from super store to pet store, as a three-column grid of options
 * inside a NearbyPlacesActivity. The view is inflated and its recycler view captured in
 * onCreateView, the option list and an OptionsAdapter tagged "Shopping" are set up in
 * onViewCreated, and onResume calls refreshAd on that adapter. Tapping an option routes through
 * onOptionClick to an analytics event and the host's maps search for that option id.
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
import app.ads.core.AdConfig
import app.ads.core.logAnalyticsEvent
import app.callbacks2.RecyclerSpanSizeLookup
import app.databinding.RecyclerOnlyHolder as HealthBinding
import app.gallery.OptionsAdapter
import app.listeners.OptionClickListener
import app.options.OptionsModel
import app.views.ViewFinder
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.NearbyPlacesActivity

class ShoppingFragment : Fragment(), OptionClickListener {

    /**
     * Set in onCreateView before onViewCreated reads its recyclerView; the Fragment lifecycle
     * guarantees that order.
     */
    private lateinit var binding: HealthBinding

    var adapter: OptionsAdapter? = null
    /**
     * Rebuilt on every onViewCreated, so the list never holds entries from an earlier view.
     */
    private var items: ArrayList<OptionsModel>? = null

    /**
     * Ignored when the fragment is attached to any other activity; otherwise the event name is the
     * option id followed by "_place_click".
     */
    override fun onOptionClick(optionId: String) {
        (activity as? NearbyPlacesActivity)?.let {
            it.logAnalyticsEvent("${optionId}_place_click")
            it.openMapsSearch(optionId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, since the Fragment framework adds the
        // returned view itself.
        val root = inflater.inflate(R.layout.fragment_shopping, container, false)

        // The layout must contain the recycler view; fail with its resource name otherwise
        val rvView =
            ViewFinder.findChildViewById(R.id.shoppingRV, root) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(R.id.shoppingRV)
                )

        // Throws ClassCastException if the root of fragment_shopping is not a ConstraintLayout.
        val layout = root as ConstraintLayout
        binding = HealthBinding(
            layout,
            rvView
        )

        return layout
    }

    override fun onResume() {
        super.onResume()
        // The adapter is null when the host is not a NearbyPlacesActivity, in which case no
        // refresh happens.
        adapter?.refreshAd("Shopping")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        items = ArrayList()

        items?.add(OptionsModel(R.drawable.super_store, getString(R.string.super_store), com.ironsource.adqualitysdk.sdk.R.color.white))
        items?.add(OptionsModel(R.drawable.electronic_store, getString(R.string.eletronic_store), com.ironsource.adqualitysdk.sdk.R.color.white))
        items?.add(OptionsModel(R.drawable.hardware_store, getString(R.string.hardware_store), com.ironsource.adqualitysdk.sdk.R.color.white))
        items?.add(OptionsModel(R.drawable.beverage_store, getString(R.string.beverage_store), com.ironsource.adqualitysdk.sdk.R.color.white))
        items?.add(OptionsModel(R.drawable.flower_store, getString(R.string.flower_store), com.ironsource.adqualitysdk.sdk.R.color.white))
        items?.add(OptionsModel(R.drawable.shoe_store, getString(R.string.shoe_store), com.ironsource.adqualitysdk.sdk.R.color.white))
        items?.add(OptionsModel(R.drawable.shopping_store, getString(R.string.shopping_store), com.ironsource.adqualitysdk.sdk.R.color.white))
        items?.add(OptionsModel(R.drawable.clothing_store, getString(R.string.clothing_store), com.ironsource.adqualitysdk.sdk.R.color.white))
        items?.add(OptionsModel(R.drawable.pet_store, getString(R.string.pet_store), com.ironsource.adqualitysdk.sdk.R.color.white))

        (activity as? NearbyPlacesActivity)?.let { activity ->
            val layoutManager = GridLayoutManager(activity, 3)
            binding.recyclerView.layoutManager = layoutManager
            layoutManager.spanSizeLookup = RecyclerSpanSizeLookup(this, 13)

            adapter = OptionsAdapter(
                items!!,
                activity,
                true,
                3,
                AdConfig.nearbyNative,
                this,
                "Shopping"
            )

            binding.recyclerView.adapter = adapter
            adapter?.notifyDataSetChanged()
        }
    }
}
