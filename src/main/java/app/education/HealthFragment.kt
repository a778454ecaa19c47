/*
 * Shows health place options as a three-column grid and passes taps to the hosting
 * NearbyPlacesActivity. onCreateView fills the binding, and onViewCreated builds the list and the
 * adapter from it. onResume then refreshes the adapter's ad, and onOptionClicked logs each tap
 * before opening a map search.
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

class HealthFragment : Fragment(),OptionClickListener {
    /**
     * Assigned in onCreateView and read in onViewCreated, so the view must be created first or the
     * lateinit access throws.
     */
    private lateinit var binding : HealthBinding
    private var items : ArrayList<OptionsModel>?=null
    /**
     * Stays null until onViewCreated runs under a NearbyPlacesActivity host; under any other host
     * no adapter exists, onResume refreshes nothing and no taps come back.
     */
    var adapter : OptionsAdapter?=null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.fragment_health, container, false)
        // The list is looked up by id rather than assumed, so a layout without healthRV fails at
        // once with the id's resource name.
        val recyclerView = ViewFinder.findChildViewById(R.id.healthRV, view) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.healthRV)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // Requires the root of fragment_health to be a ConstraintLayout; any other root throws
        // ClassCastException.
        val layout = view as ConstraintLayout
        binding = HealthBinding(layout, recyclerView)
        return layout
    }

    override fun onResume() {
        super.onResume()
        adapter?.refreshAd("Health")
    }


        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // A new list is built on every view creation, so a recreated view gets six fresh
            // entries rather than twelve.
            items = ArrayList()
            items!!.add(OptionsModel(R.drawable.hospital,getString(R.string.hospital), com.ironsource.adqualitysdk.sdk.R.color.white))
            items?.add(OptionsModel(R.drawable.doctor,getString(R.string.doctor), com.ironsource.adqualitysdk.sdk.R.color.white))
            items?.add(OptionsModel(R.drawable.dentist,getString(R.string.dentist), com.ironsource.adqualitysdk.sdk.R.color.white))
            items?.add(OptionsModel(R.drawable.pharmacy,getString(R.string.pharmacy), com.ironsource.adqualitysdk.sdk.R.color.white))
            items?.add(OptionsModel(R.drawable.gym,getString(R.string.gym), com.ironsource.adqualitysdk.sdk.R.color.white))
            items?.add(OptionsModel(R.drawable.physiotherapist,getString(R.string.physiotherapist), com.ironsource.adqualitysdk.sdk.R.color.white))


            (activity as? NearbyPlacesActivity)?.let { context ->
                val layoutManager = GridLayoutManager(context, 3)
                binding.recyclerView.apply {
                    setLayoutManager(layoutManager)
                }
                // Inside let, this is still the fragment, not the RecyclerView, so the lookup
                // receives the fragment together with 8.
                layoutManager.setSpanSizeLookup(RecyclerSpanSizeLookup(this, 8))

                adapter = OptionsAdapter(items!!, activity = context, featureToggle = true, adPosition = 3, mediaMode = AdConfig.nearbyNative, optionClickCallback = this@HealthFragment, screenName = "Office")
                binding.recyclerView.adapter = adapter
                adapter?.notifyDataSetChanged()
            }
        }

    /**
     * An id of "x" logs "x_place_click"; if the fragment is detached or hosted elsewhere, the safe
     * cast yields null and nothing happens.
     */
    override fun onOptionClicked(optionId: String) {
        (activity as? NearbyPlacesActivity)?.let { activity ->
            activity.logAnalyticsEvent("${optionId}_place_click")
            activity.openMapsSearch(optionId)
        }
    }
}
