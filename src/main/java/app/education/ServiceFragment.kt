/*
 * Builds a three-column grid of nine service categories, from ATM to fire station, inside a
 * NearbyPlacesActivity. onCreateView inflates the layout and stores its recycler view in a
 * binding, onViewCreated fills the option list and attaches an OptionsAdapter tagged "Service",
 * and onResume calls that adapter's refreshAd with the same tag. Taps come back through
 * onOptionClick, which logs an analytics event and passes the option id to the host activity's
 * maps search. The grid is only wired up when the host activity is a NearbyPlacesActivity.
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
import app.databinding.RecyclerOnlyHolder as PinGeocodeTask
import app.gallery.OptionsAdapter
import app.listeners.OptionClickListener
import app.options.OptionsModel
import app.views.ViewFinder
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.NearbyPlacesActivity

class ServiceFragment : Fragment(), OptionClickListener {

    /**
     * Assigned in onCreateView and read in onViewCreated; reading it before onCreateView has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PinGeocodeTask

    /**
     * Stays null until onViewCreated finds a NearbyPlacesActivity host, so with any other host the
     * refresh in onResume is skipped.
     */
    var adapter: OptionsAdapter? = null
    private var items: ArrayList<OptionsModel>? = null

    /**
     * Does nothing unless the host is a NearbyPlacesActivity; for an option id "x" the logged
     * event name is "x_place_click", and the same id is then passed to openMapsSearch.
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
        val root = layoutInflater.inflate(R.layout.fragment_service, container, false)

        // The layout must contain the recycler view; fail with its resource name otherwise
        val rvView =
            ViewFinder.findChildViewById(R.id.serviceRV, root) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(R.id.serviceRV)
                )

        // The cast throws ClassCastException if the root of fragment_service is not a
        // ConstraintLayout.
        val layout = root as ConstraintLayout
        binding = PinGeocodeTask(
            layout,
            rvView
        )

        return layout
    }

    override fun onResume() {
        super.onResume()
        // In the Fragment lifecycle this runs after onViewCreated, so the adapter built there is
        // normally present; the "Service" tag matches the one given to the adapter.
        adapter?.refreshAd("Service")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fresh list on each view creation, so recreating the view does not duplicate entries.
        items = ArrayList()

        items?.add(OptionsModel(R.drawable.atm, getString(R.string.atm), com.ironsource.adqualitysdk.sdk.R.color.white))

        items?.add(
            OptionsModel(
                R.drawable.auto_garage,
                getString(R.string.auto_garage),
                com.ironsource.adqualitysdk.sdk.R.color.white
            )
        )
        items?.add(OptionsModel(R.drawable.car_wash, getString(R.string.car_wash), com.ironsource.adqualitysdk.sdk.R.color.white))
        items?.add(
            OptionsModel(
                R.drawable.home_services,
                getString(R.string.home_services),
                com.ironsource.adqualitysdk.sdk.R.color.white
            )
        )
        items?.add(
            OptionsModel(
                R.drawable.gas_station,
                getString(R.string.gas_station),
                com.ironsource.adqualitysdk.sdk.R.color.white
            )
        )
        items?.add(OptionsModel(R.drawable.artist, getString(R.string.artist), com.ironsource.adqualitysdk.sdk.R.color.white))
        items?.add(OptionsModel(R.drawable.parking, getString(R.string.parking), com.ironsource.adqualitysdk.sdk.R.color.white))
        items?.add(
            OptionsModel(
                R.drawable.taxi_stand,
                getString(R.string.taxi_stand),
                com.ironsource.adqualitysdk.sdk.R.color.white
            )
        )
        items?.add(
            OptionsModel(
                R.drawable.fire_station,
                getString(R.string.fire_station),
                com.ironsource.adqualitysdk.sdk.R.color.white
            )
        )
        (activity as? NearbyPlacesActivity)?.let { activity ->

            val layoutManager = GridLayoutManager(activity, 3)
            binding.recyclerView.layoutManager = layoutManager
            layoutManager.spanSizeLookup = RecyclerSpanSizeLookup(this, 12)

            adapter = OptionsAdapter(
                items ?: arrayListOf(),
                activity,
                true,
                3,
                AdConfig.nearbyNative,
                this,
                "Service"
            )

            binding.recyclerView.adapter = adapter
            adapter?.notifyDataSetChanged()
        }
    }
}
