/*
 * Shows office-type place options in a three-column grid and routes taps to the hosting
 * NearbyPlacesActivity. Its views are held in a CallbackHandler, and every place that configures
 * the grid casts its target back to RecyclerView. Otherwise the flow runs in lifecycle order:
 * onCreateView binds, onViewCreated builds the list and adapter, and onResume refreshes the ad.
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
import app.dispatch.CallbackHandler
import app.gallery.OptionsAdapter
import app.listeners.OptionClickListener
import app.options.OptionsModel
import app.views.ViewFinder
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.NearbyPlacesActivity

class OfficeFragment : Fragment(),OptionClickListener {
    /**
     * Holds the root and the RecyclerView found in onCreateView; target is cast to RecyclerView
     * each time it is used.
     */
    private lateinit var binding : CallbackHandler
    private var items : ArrayList<OptionsModel>?=null
    var adapter : OptionsAdapter?=null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.fragment_office, container, false)
        // A layout without officeRV stops inflation here with an exception that names the missing
        // id.
        val recyclerView = ViewFinder.findChildViewById(R.id.officeRV, view) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.officeRV)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val layout = view as ConstraintLayout
        // Stored before returning so onViewCreated can reach the list; reading it before this line
        // would hit an uninitialized lateinit.
        binding = CallbackHandler(layout, recyclerView)
        return layout
    }

    override fun onResume() {
        super.onResume()
        // The safe call skips the refresh while no adapter exists, as when the host is not a
        // NearbyPlacesActivity.
        adapter?.refreshAd("Office")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        items = ArrayList()

        items!!.add(OptionsModel(R.drawable.banks,getString(R.string.banks), com.ironsource.adqualitysdk.sdk.R.color.white))
        items?.add(OptionsModel(R.drawable.gov_offices,getString(R.string.governmenr_office), com.ironsource.adqualitysdk.sdk.R.color.white))
        items?.add(OptionsModel(R.drawable.police_station,getString(R.string.police_station), com.ironsource.adqualitysdk.sdk.R.color.white))
        items?.add(OptionsModel(R.drawable.post_office,getString(R.string.post_office), com.ironsource.adqualitysdk.sdk.R.color.white))
        items?.add(OptionsModel(R.drawable.embassy,getString(R.string.embassy), com.ironsource.adqualitysdk.sdk.R.color.white))
        items?.add(OptionsModel(R.drawable.real_estate,getString(R.string.real_estate), com.ironsource.adqualitysdk.sdk.R.color.white))

        (activity as? NearbyPlacesActivity)?.let { context ->
            val layoutManager = GridLayoutManager(context, 3)
            // The cast assumes target still holds the RecyclerView passed in onCreateView; any
            // other view type would throw ClassCastException.
            binding.target.apply {
                (this as RecyclerView).layoutManager = layoutManager
            }

            // Attached after the manager is set on the list; this refers to the fragment, which is
            // passed along with 9.
            layoutManager.setSpanSizeLookup(RecyclerSpanSizeLookup(this, 9))

            // Receives the six entries, an adPosition of 3 and AdConfig.nearbyNative as its media
            // mode, and reports taps back to this fragment.
            adapter = OptionsAdapter(items!!, activity = context, featureToggle = true, adPosition = 3, mediaMode = AdConfig.nearbyNative, optionClickCallback = this@OfficeFragment, screenName = "Office")
            (binding.target as RecyclerView).adapter = adapter
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Logs "<id>_place_click" and then asks the activity to search maps for the same id; a
     * detached or differently hosted fragment does neither.
     */
    override fun onOptionClicked(optionId: String) {
        (activity as? NearbyPlacesActivity)?.let { activity ->
            activity.logAnalyticsEvent("${optionId}_place_click")
            activity.openMapsSearch(optionId)
        }
    }
}
