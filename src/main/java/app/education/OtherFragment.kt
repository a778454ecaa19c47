/*
 * Lists nine travel and leisure place options in a three-column grid inside a
 * NearbyPlacesActivity. onCreateView checks for otherRV and wraps it with the root in a
 * RecyclerOnlyBinding. onViewCreated, which must follow it, fills the list and creates the
 * adapter. onResume refreshes that adapter's ad under "Other", and taps are logged and then turned
 * into a map search by the host activity.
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
import app.databinding.RecyclerOnlyBinding
import app.gallery.OptionsAdapter
import app.listeners.OptionClickListener
import app.options.OptionsModel
import app.views.ViewFinder
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.NearbyPlacesActivity

class OtherFragment : Fragment(),OptionClickListener {
    /**
     * Set in onCreateView before any other method reads it; onViewCreated depends on it being
     * there.
     */
    private lateinit var binding : RecyclerOnlyBinding
    private var items : ArrayList<OptionsModel>?=null
    var adapter : OptionsAdapter?=null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.fragment_other, container, false)
        // Fails fast with the id's resource name when fragment_other has no otherRV child, instead
        // of crashing later on a null list.
        val recyclerView = ViewFinder.findChildViewById(R.id.otherRV, view) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.otherRV)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        val layout = view as ConstraintLayout
        binding = RecyclerOnlyBinding(layout, recyclerView)
        return layout
    }

    override fun onResume() {
        super.onResume()
        // Nothing is refreshed until onViewCreated has created an adapter, which happens only
        // under a NearbyPlacesActivity host.
        adapter?.refreshAd("Other")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebuilt from scratch on each view creation, so the grid always starts with exactly these
        // nine entries.
        items = ArrayList()

        items!!.add(OptionsModel(R.drawable.bus_station,getString(R.string.bus_station), com.ironsource.adqualitysdk.sdk.R.color.white))
        items?.add(OptionsModel(R.drawable.airport,getString(R.string.airport), com.ironsource.adqualitysdk.sdk.R.color.white))
        items?.add(OptionsModel(R.drawable.museum,getString(R.string.museum), com.ironsource.adqualitysdk.sdk.R.color.white))
        items?.add(OptionsModel(R.drawable.theater,getString(R.string.theater), com.ironsource.adqualitysdk.sdk.R.color.white))
        items?.add(OptionsModel(R.drawable.hotel,getString(R.string.hotel), com.ironsource.adqualitysdk.sdk.R.color.white))
        items?.add(OptionsModel(R.drawable.stadium,getString(R.string.stadium), com.ironsource.adqualitysdk.sdk.R.color.white))
        items?.add(OptionsModel(R.drawable.beach,getString(R.string.beach), com.ironsource.adqualitysdk.sdk.R.color.white))
        items?.add(OptionsModel(R.drawable.zoo,getString(R.string.zoo), com.ironsource.adqualitysdk.sdk.R.color.white))
        items?.add(OptionsModel(R.drawable.art_gallery,getString(R.string.art_gallery), com.ironsource.adqualitysdk.sdk.R.color.white))

        (activity as? NearbyPlacesActivity)?.let { context ->
            val layoutManager = GridLayoutManager(context, 3)
            binding.recyclerView.apply {
                setLayoutManager(layoutManager)
            }
            // Attached after the manager is set on the list; this is the fragment, passed together
            // with 10.
            layoutManager.setSpanSizeLookup(RecyclerSpanSizeLookup(this, 10))

            // The elvis fallback would pass an empty list if items were null; it has just been
            // filled, so the nine entries are used.
            adapter = OptionsAdapter(items ?: ArrayList(), activity = context, featureToggle = true, adPosition = 3, mediaMode = AdConfig.nearbyNative, optionClickCallback = this@OtherFragment, screenName = "Other")
            binding.recyclerView.adapter = adapter
            // Asks the new adapter to rebind every row it now holds.
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * For an id of "x" the event is "x_place_click", and the same id goes to openMapsSearch; when
     * there is no NearbyPlacesActivity host, nothing runs.
     */
    override fun onOptionClicked(optionId: String) {
        (activity as? NearbyPlacesActivity)?.let { activity ->
            activity.logAnalyticsEvent("${optionId}_place_click")
            activity.openMapsSearch(optionId)
        }
    }
}
