/*
 * Holds the compass screen's views, built by inflate from activity_compass: it inflates the tree,
 * casts the root and finds each child by id in constructor order. The compass image and angle
 * text, the progress bar, the location texts and the banner ad slot all live here, and two getters
 * give other names to the status and angle texts.
 */
package app.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenberia.penorama.liveearthmap.R

/** The views of `activity_compass`. The location callback names the status text resultText and the rotator names the angle text azimuthText; those are the same views. */
class ActivityCompassBinding(
    val root: ConstraintLayout,
    val backCompass: ImageView,
    val refreshcompass: ImageView,
    val compassImage: ImageView,
    val angleTv: TextView,
    val progressBar: ProgressBar,
    val statusText: TextView,
    val cityText: TextView,
    val latitudeText: TextView,
    val longitudeText: TextView,
    val bannerContainer: ConstraintLayout,
    val loadingAd: TextView,
    val adBannerFrame: FrameLayout,
) {
    /**
     * A getter, not a field: each read returns statusText itself, so text set through either name
     * shows in one view; azimuthText below does the same for angleTv.
     */
    val resultText: TextView get() = statusText
    val azimuthText: TextView get() = angleTv

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCompassBinding {
            // The cast sits on the inflate call, so root is already typed ConstraintLayout for the
            // lookups below, and a root of another class fails here.
            val root = inflater.inflate(R.layout.activity_compass, null, false) as ConstraintLayout
            return ActivityCompassBinding(
                root,
                root.requireViewById<ImageView>(R.id.backCompass),
                root.requireViewById<ImageView>(R.id.refreshcompass),
                root.requireViewById<ImageView>(R.id.compassImage),
                root.requireViewById<TextView>(R.id.angleTv),
                root.requireViewById<ProgressBar>(R.id.progressBar),
                root.requireViewById<TextView>(R.id.statusText),
                root.requireViewById<TextView>(R.id.cityText),
                root.requireViewById<TextView>(R.id.latitudeText),
                root.requireViewById<TextView>(R.id.longitudeText),
                root.requireViewById<ConstraintLayout>(R.id.bannerContainer),
                root.requireViewById<TextView>(R.id.loadingAd),
                root.requireViewById<FrameLayout>(R.id.adBannerFrame),
            )
        }
    }
}
