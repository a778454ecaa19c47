/*
 * Shows a grid of education place categories and passes taps on them to the hosting activity.
 * onCreateView inflates the layout and wraps its root and RecyclerView in a binding. onViewCreated
 * then builds the option list and, only when the host is a NearbyPlacesActivity, installs a
 * three-column grid and an adapter with this fragment as click listener. onOptionClick logs an
 * analytics event and asks that activity to open a map search for the option id.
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

class EducationFragment : Fragment() , OptionClickListener {

    /**
     * Stays null until onViewCreated runs under a NearbyPlacesActivity host, so onResume reaches
     * it only through a safe call.
     */
    var adapter: OptionsAdapter? = null
    private  var options: ArrayList<OptionsModel>? = null
    private lateinit var binding:RecyclerOnlyHolder


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                     savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_education,container,false)
        // Fails fast with the resource name in the message if the layout lacks educationRV, so the
        // binding never holds a null list.
        val recyclerView = ViewFinder.findChildViewById(R.id.educationRV, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.educationRV)
            )
        // Assumes the layout's root is a ConstraintLayout; any other root throws
        // ClassCastException here.
        val layout = view as ConstraintLayout
        binding= RecyclerOnlyHolder(layout, recyclerView)
        return layout
    }

    override fun onResume() {
        super.onResume()
        adapter?.refreshAd("Education")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        options= arrayListOf()

        options?.add(OptionsModel(R.drawable.school_icon,getString(R.string.school), R.color.white))
        options?.add(OptionsModel(R.drawable.college,getString(R.string.college), R.color.white))
        options?.add(OptionsModel(R.drawable.university,getString(R.string.university), R.color.white))
        options?.add(OptionsModel(R.drawable.academy,getString(R.string.academy), R.color.white))
        options?.add(OptionsModel(R.drawable.library,getString(R.string.library), R.color.white))
        options?.add(OptionsModel(R.drawable.art_school,getString(R.string.art_school), R.color.white))

       val act = activity

        if (act != null) {
            // Under any other host the list gets no layout manager or adapter and stays empty.
            when(act){
                is NearbyPlacesActivity->{
                    val gridLayoutManager = GridLayoutManager(act, 3)

                    binding.recyclerView.layoutManager = gridLayoutManager
                    // The 6 passed here equals the number of options added above.
                    gridLayoutManager.spanSizeLookup = RecyclerSpanSizeLookup(this, 6)

                    adapter = OptionsAdapter(options!!, act, true, 3,AdConfig.nearbyNative, this,"Education")
                    binding.recyclerView.adapter = adapter
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onOptionClick(optionId: String) {
        val activity = activity
        // The type check also smart-casts activity so openMapsSearch can be called; for an option
        // id X the event is named "X_place_click".
        if (activity != null && activity is NearbyPlacesActivity) {
            activity.logAnalyticsEvent("${optionId}_place_click")
            activity.openMapsSearch(optionId)
        }
    }

}
