/*
 * Inflates the route finder and copies its back button, start and destination fields, go button
 * and banner slot into lateinit fields by id. An id that is not found is skipped and its field
 * left unset, which throws only when that field is read; sourceEditText and destinationEditText
 * read the two fields directly and share this rule.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenberia.penorama.liveearthmap.R

/**
 * The views of the route finder (activity_route_finder): start and destination fields, the go button and the banner slot.
 */
class RouteFinderBinding {
    lateinit var root: ConstraintLayout
    lateinit var backRouteFinder: ImageView
    lateinit var editTextStartingPoint: EditText
    lateinit var editTextDestinationPoint: EditText
    lateinit var imageGoFindRoute: ImageView
    lateinit var bannerContainer: ConstraintLayout
    lateinit var loadingAd: TextView
    lateinit var adBannerFrame: FrameLayout
    val sourceEditText: EditText get() = editTextStartingPoint
    val destinationEditText: EditText get() = editTextDestinationPoint

    companion object {
        /** Inflates R.layout.activity_route_finder and takes the views that it holds. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): RouteFinderBinding {
            // No parent is passed, so root is attached by the caller.
            val view = inflater.inflate(R.layout.activity_route_finder, null, false)
            val b = RouteFinderBinding()
            // The root cast is unconditional and throws unless the layout's root is a
            // ConstraintLayout.
            b.root = view as ConstraintLayout
            // Each found view is cast to its field's type, so a type change in the layout throws
            // ClassCastException here rather than leaving the field unset.
            view.findViewById<View>(R.id.backRouteFinder)?.let { b.backRouteFinder = it as ImageView }
            view.findViewById<View>(R.id.editTextStartingPoint)?.let { b.editTextStartingPoint = it as EditText }
            view.findViewById<View>(R.id.editTextDestinationPoint)?.let { b.editTextDestinationPoint = it as EditText }
            view.findViewById<View>(R.id.imageGoFindRoute)?.let { b.imageGoFindRoute = it as ImageView }
            view.findViewById<View>(R.id.bannerContainer)?.let { b.bannerContainer = it as ConstraintLayout }
            view.findViewById<View>(R.id.loadingAd)?.let { b.loadingAd = it as TextView }
            view.findViewById<View>(R.id.adBannerFrame)?.let { b.adBannerFrame = it as FrameLayout }
            return b
        }
    }
}
