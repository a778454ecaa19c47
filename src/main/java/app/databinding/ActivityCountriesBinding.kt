/*
 * Holds the views of the time zone picker: inflate creates activity_countries, finds the back
 * icon, search box, clock list, empty-result image and text, and the banner slot by id, and passes
 * them to the constructor. DialogAdBinding.inflate inflates the same layout but leaves absent
 * views unset instead of failing.
 */
package app.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenberia.penorama.liveearthmap.R

/** The views of `activity_countries`, the time zone picker of the world clocks. */
class ActivityCountriesBinding(
    val root: ConstraintLayout,
    val backRegion: ImageView,
    val searchRegion: SearchView,
    val rvClockRegion: RecyclerView,
    val imageNoRegion: ImageView,
    val textNoRegion: TextView,
    val bannerContainer: ConstraintLayout,
    val loadingAd: TextView,
    val adBannerFrame: FrameLayout,
) {
    companion object {
        /**
         * Makes inflate a static method for Java callers.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCountriesBinding {
            val root = inflater.inflate(R.layout.activity_countries, null, false) as ConstraintLayout
            // requireViewById throws on any missing id, so this holder is either complete or not
            // created at all.
            return ActivityCountriesBinding(
                root,
                root.requireViewById<ImageView>(R.id.backRegion),
                root.requireViewById<SearchView>(R.id.searchRegion),
                root.requireViewById<RecyclerView>(R.id.rvClockRegion),
                root.requireViewById<ImageView>(R.id.imageNoRegion),
                root.requireViewById<TextView>(R.id.textNoRegion),
                root.requireViewById<ConstraintLayout>(R.id.bannerContainer),
                root.requireViewById<TextView>(R.id.loadingAd),
                root.requireViewById<FrameLayout>(R.id.adBannerFrame),
            )
        }
    }
}
