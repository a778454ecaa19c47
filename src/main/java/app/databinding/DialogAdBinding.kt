/*
 * A mutable holder with no constructor arguments: every view is a lateinit field that whoever
 * fills it sets. inflate fills only root and the country-list views from activity_countries; the
 * location, copy-share-delete and native ad fields are set by other screens. Reading a field that
 * its path did not set throws UninitializedPropertyAccessException.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenberia.penorama.liveearthmap.R

/**
 * View holder filled by the voice navigation screen and the pinned-location menu, and inflated for the country list (activity_countries).
 */
class DialogAdBinding {
    lateinit var root: ConstraintLayout
    lateinit var backRegion: ImageView
    lateinit var searchRegion: SearchView
    lateinit var imageNoRegion: ImageView
    lateinit var textNoRegion: TextView
    lateinit var adBannerFrame: FrameLayout
    lateinit var bannerContainer: ConstraintLayout
    lateinit var loadingAd: TextView
    lateinit var rvClockRegion: RecyclerView
    /**
     * Set outside inflate, never by it, like every field below.
     */
    lateinit var backCurrentLocation: ImageView
    lateinit var btnMapType: ImageButton
    lateinit var btnMyLocation: ImageButton
    lateinit var recorderIcon: ImageView
    lateinit var textAddress: TextView
    lateinit var viewCurrentLocationTop: View
    lateinit var topView: View
    lateinit var copyBtn: ConstraintLayout
    lateinit var shareBtn: ConstraintLayout
    lateinit var deleteBtn: ConstraintLayout
    lateinit var adLayout: ConstraintLayout
    lateinit var nativeBorder: View
    lateinit var nativeContainer: ConstraintLayout
    lateinit var nativeLoadingAd: TextView
    lateinit var admobNativeContainer: FrameLayout
    /**
     * Getter over textAddress, so it throws like textAddress until that field is set.
     */
    val addressText: TextView get() = textAddress

    companion object {
        /** Inflates R.layout.activity_countries and takes the views that it holds. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogAdBinding {
            val view = inflater.inflate(R.layout.activity_countries, null, false)
            val b = DialogAdBinding()
            // The root cast has no null check and throws if the root is not a ConstraintLayout.
            b.root = view as ConstraintLayout
            // findViewById returns null for an absent id and ?.let then skips the assignment, so a
            // missing view stays unset instead of failing here; a view of another class still
            // throws at the cast.
            view.findViewById<View>(R.id.backRegion)?.let { b.backRegion = it as ImageView }
            view.findViewById<View>(R.id.searchRegion)?.let { b.searchRegion = it as SearchView }
            view.findViewById<View>(R.id.imageNoRegion)?.let { b.imageNoRegion = it as ImageView }
            view.findViewById<View>(R.id.textNoRegion)?.let { b.textNoRegion = it as TextView }
            view.findViewById<View>(R.id.adBannerFrame)?.let { b.adBannerFrame = it as FrameLayout }
            view.findViewById<View>(R.id.bannerContainer)?.let { b.bannerContainer = it as ConstraintLayout }
            view.findViewById<View>(R.id.loadingAd)?.let { b.loadingAd = it as TextView }
            view.findViewById<View>(R.id.rvClockRegion)?.let { b.rvClockRegion = it as RecyclerView }
            // Only root is certainly set on return; the eight others depend on the layout holding
            // their ids.
            return b
        }
    }
}
