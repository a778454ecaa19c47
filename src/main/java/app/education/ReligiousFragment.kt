/*
 * Shows three religious place options in a three-column grid and passes taps to a
 * NearbyPlacesActivity host. The binding made in onCreateView must exist before onViewCreated
 * builds the list and adapter. onResume refreshes the adapter's ad under "Religion", and each tap
 * is logged before a map search is opened.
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
import app.databinding.RecyclerOnlyHolder
import app.gallery.OptionsAdapter
import app.listeners.OptionClickListener
import app.options.OptionsModel
import app.views.ViewFinder
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.NearbyPlacesActivity

class ReligiousFragment : Fragment(),OptionClickListener {
    /**
     * Filled in onCreateView; any earlier read throws because it is lateinit.
     */
    private lateinit var binding : RecyclerOnlyHolder
    private var items : ArrayList<OptionsModel>?=null
    var adapter : OptionsAdapter?=null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.fragment_religious, container, false)
        // A layout missing religiousRV throws here with the id's resource name.
        val recyclerView = ViewFinder.findChildViewById(R.id.religiousRV, view) as RecyclerView?
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.religiousRV)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val layout = view as ConstraintLayout
        binding = RecyclerOnlyHolder(layout, recyclerView)
        return layout
    }

    override fun onResume() {
        super.onResume()
        // Skipped while the adapter is null, as it is under any host other than
        // NearbyPlacesActivity.
        adapter?.refreshAd("Religion")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view rebuilds the list, so it always holds exactly three entries.
        items = ArrayList()

        items!!.add(OptionsModel(R.drawable.mosque,getString(R.string.mosque_), com.ironsource.adqualitysdk.sdk.R.color.white))
        items?.add(OptionsModel(R.drawable.temple,getString(R.string.temple), com.ironsource.adqualitysdk.sdk.R.color.white))
        items?.add(OptionsModel(R.drawable.church,getString(R.string.church), com.ironsource.adqualitysdk.sdk.R.color.white))


        (activity as? NearbyPlacesActivity)?.let { context ->
            val layoutManager = GridLayoutManager(context, 3)
            binding.recyclerView.apply {
                setLayoutManager(layoutManager)
            }
            // Here this is the fragment; it is passed to the lookup with 11 once the manager is on
            // the list.
            layoutManager.setSpanSizeLookup(RecyclerSpanSizeLookup(this, 11))

            // Gets the three entries, an adPosition of 3 and the "Religion" screen name, which
            // matches the name used in onResume.
            adapter = OptionsAdapter(items!!, activity = context, featureToggle = true, adPosition = 3, mediaMode = AdConfig.nearbyNative, optionClickCallback = this@ReligiousFragment, screenName = "Religion")
            binding.recyclerView.adapter = adapter
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Logs "<id>_place_click" and then opens the host's map search for that id; without a
     * NearbyPlacesActivity host, nothing happens.
     */
    override fun onOptionClicked(optionId: String) {
        (activity as? NearbyPlacesActivity)?.let { activity ->
            activity.logAnalyticsEvent("${optionId}_place_click")
            activity.openMapsSearch(optionId)
        }
    }
}
