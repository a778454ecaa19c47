/*
 * A bottom sheet that lists date formats and sends row taps to an ActionDispatcher. onCreateView
 * inflates the layout and builds a RecyclerOnlyBinding from the root and the recycler view.
 * onViewCreated reads that binding, so it must run after onCreateView succeeds. The two listeners
 * come from the secondary constructor, or are built for a CustomizeStampActivity host when unset.
 * With any other host no adapter is set and the list stays empty.
 */
package app.callbacks3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.callback.ActionDispatcher
import app.databinding.RecyclerOnlyBinding
import app.databinding.SharedPrefUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BottomSheetBase
import app.views.ViewFinder
import com.fenberia.penorama.liveearthmap.R
import com.fenberia.penorama.liveearthmap.ui.gpsCamera.CustomizeStampActivity

/**
 * The system uses the no-argument constructor to recreate the fragment, and it leaves both
 * lateinit listeners unset.
 */
class DateFormatBottomSheet() : BottomSheetBase() {

    lateinit var dateListener: CustomizeStampInvoker
    lateinit var formatListener: CustomizeStampCallback

    constructor(dateListener: CustomizeStampInvoker, formatListener: CustomizeStampCallback) : this() {
        this.dateListener = dateListener
        this.formatListener = formatListener
    }

    private lateinit var binding: RecyclerOnlyBinding
    /**
     * Index 0 is a label, not a pattern. The adapter formats the date only with entries 1 to 5.
     */
    val formats = listOf(
        "Set Time & Date",
        "dd MMM, yyyy",
        "M/d/yyyy",
        "EEEE, MMM d, yyyy",
        "dd-MMMM-yyyy",
        "EEE, dd MMM yyyy"
    )

    /**
     * Starts at -1 so no row is checked until a bind finds the format stored in preferences.
     */
    private val selectedIndex = -1
    lateinit var sharedPrefUtils: SharedPrefUtils

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_date_format_bottom_sheet, container, false)
        // Binds the layout's views, failing with the id of the first missing one
        var missingId = R.id.dateFormat
        if ((ViewFinder.findChildViewById(R.id.dateFormat, view) as TextView?) != null) {
            missingId = R.id.dateRecyclerView
            val recyclerView = ViewFinder.findChildViewById(R.id.dateRecyclerView, view) as RecyclerView?
            if (recyclerView != null) {
                // The inflated root must be a ConstraintLayout; any other root type throws
                // ClassCastException here.
                val layout = view as ConstraintLayout
                binding = RecyclerOnlyBinding(layout, recyclerView)
                return layout
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no attached activity the method returns before building the adapter.
        val ctx = activity ?: return
        context?.let { sharedPrefUtils = SharedPrefUtils(it) }
        if (ctx is CustomizeStampActivity) {
            // A sheet that the system recreates (after a rotation) gets the listeners that
            // CustomizeStampInvoker gives a new one, for the new activity.
            if (!::dateListener.isInitialized) {
                dateListener = CustomizeStampInvoker(ctx, 0)
                formatListener = CustomizeStampCallback(ctx, 0)
            }
            binding.recyclerView.layoutManager = LinearLayoutManager(ctx)
            binding.recyclerView.adapter = DateFormatAdapter(
                ctx,
                formats,
                selectedIndex,
                sharedPrefUtils,
                // ActionDispatcher kind 25 closes the sheet, then opens the date and time screen
                // for the first entry or saves and applies the chosen format.
                ActionDispatcher(this, 25)
            )
        }
    }
}
