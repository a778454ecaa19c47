/*
 * One holder serves two screens. The mountains screen calls inflate, which fills the four
 * constructor views plus backFamousMountains and rvFamousMountains; the most visited places screen
 * calls the second constructor, which fills the same four plus backFamousPlaces, rvMostvisited and
 * viewFamousPlacesTop. Each screen may read only the lateinit fields its own path set.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenberia.penorama.liveearthmap.R

/**
 * The views of the famous mountains screen (activity_famous_mountains, through [inflate]) and of
 * the most visited places screen, which looks its views up itself and hands them in.
 */
class ActivityFamousMountainsBinding(
    val root: ConstraintLayout,
    val adBannerFrame: FrameLayout,
    val bannerContainer: ConstraintLayout,
    val loadingAd: TextView,
) {
    /**
     * These lateinit fields throw UninitializedPropertyAccessException if read before the path
     * that sets them has run.
     */
    lateinit var backFamousPlaces: TextView
    lateinit var rvMostvisited: RecyclerView
    lateinit var viewFamousPlacesTop: View
    lateinit var backFamousMountains: ImageView
    lateinit var rvFamousMountains: RecyclerView

    /**
     * Takes backFamousPlaces second, where the primary takes bannerContainer, so callers must keep
     * this order; it passes the shared four to the primary, then sets the three extra fields.
     */
    constructor(
        root: ConstraintLayout,
        adBannerFrame: FrameLayout,
        backFamousPlaces: TextView,
        bannerContainer: ConstraintLayout,
        loadingAd: TextView,
        rvMostvisited: RecyclerView,
        viewFamousPlacesTop: View,
    ) : this(root, adBannerFrame, bannerContainer, loadingAd) {
        this.backFamousPlaces = backFamousPlaces
        this.rvMostvisited = rvMostvisited
        this.viewFamousPlacesTop = viewFamousPlacesTop
    }

    companion object {
        /** Inflates R.layout.activity_famous_mountains and takes the views that it holds. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityFamousMountainsBinding {
            val view = inflater.inflate(R.layout.activity_famous_mountains, null, false)
            // A view absent from the layout makes findViewById return null, and casting null to a
            // non-null type throws here.
            val binding = ActivityFamousMountainsBinding(
                view as ConstraintLayout,
                view.findViewById<View>(R.id.adBannerFrame) as FrameLayout,
                view.findViewById<View>(R.id.bannerContainer) as ConstraintLayout,
                view.findViewById<View>(R.id.loadingAd) as TextView,
            )
            binding.backFamousMountains = view.findViewById<View>(R.id.back_famous_mountains) as ImageView
            binding.rvFamousMountains = view.findViewById<View>(R.id.rv_famous_mountains) as RecyclerView
            return binding
        }
    }
}
