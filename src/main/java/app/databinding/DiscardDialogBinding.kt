/*
 * A mutable holder shared by several screens and the discard dialog. inflate fills root and the
 * seven dialog and native ad views from discard_dialog; the history, famous places and splash
 * fields are typed plain View and set by those screens. Any lateinit read before its owner sets it
 * throws UninitializedPropertyAccessException.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.fenberia.penorama.liveearthmap.R

/**
 * View holder filled by the history, famous places and splash screens, each with its own views, and inflated for the discard dialog (discard_dialog). The screens cast each view to its class.
 */
class DiscardDialogBinding {
    lateinit var root: ConstraintLayout
    lateinit var btnCancel: TextView
    lateinit var btnDiscard: TextView
    lateinit var adLayout: ConstraintLayout
    lateinit var nativeBorder: View
    lateinit var nativeContainer: ConstraintLayout
    lateinit var nativeLoadingAd: TextView
    lateinit var admobNativeContainer: FrameLayout
    /**
     * Not one of the fields from here down is set by inflate.
     */
    lateinit var adBannerFrame: View
    lateinit var backHistory: View
    lateinit var bannerContainer: View
    lateinit var imageDeleteHistoryAndSavedLocations: View
    lateinit var loadingAd: View
    lateinit var tabLayoutHistory: View
    lateinit var viewHistoryTop: View
    lateinit var viewPagerHistory: View
    lateinit var backFamousPlaces: View
    lateinit var nativeAdFrameLarge: View
    lateinit var nativeAdFrameSmall: View
    lateinit var rvFamous: View
    lateinit var viewFamousPlacesTop: View
    lateinit var adViewContainer: View
    lateinit var bannerParent: View
    lateinit var bufferA: View
    lateinit var bufferB: View
    lateinit var loadingText: View
    lateinit var progressBar: View
    lateinit var tvLetsStart: View
    lateinit var view3: View
    /**
     * Casts on every read: throws UninitializedPropertyAccessException if viewPagerHistory is
     * unset and ClassCastException if it is not a ViewPager2.
     */
    val viewPager: ViewPager2 get() = viewPagerHistory as ViewPager2

    /** The event store that the log-upload step hands through this holder. */
    var store: Any? = null

    companion object {
        /** Inflates R.layout.discard_dialog and takes the views that it holds. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DiscardDialogBinding {
            val view = inflater.inflate(R.layout.discard_dialog, null, false)
            val b = DiscardDialogBinding()
            // The root cast throws unless the layout root is a ConstraintLayout.
            b.root = view as ConstraintLayout
            // A missing id leaves the field unset through ?.let rather than failing here; a view
            // of another class throws at the cast.
            view.findViewById<View>(R.id.btnCancel)?.let { b.btnCancel = it as TextView }
            view.findViewById<View>(R.id.btnDiscard)?.let { b.btnDiscard = it as TextView }
            view.findViewById<View>(R.id.adLayout)?.let { b.adLayout = it as ConstraintLayout }
            view.findViewById<View>(R.id.nativeBorder)?.let { b.nativeBorder = it as View }
            view.findViewById<View>(R.id.native_container)?.let { b.nativeContainer = it as ConstraintLayout }
            view.findViewById<View>(R.id.nativeLoadingAd)?.let { b.nativeLoadingAd = it as TextView }
            view.findViewById<View>(R.id.admob_native_container)?.let { b.admobNativeContainer = it as FrameLayout }
            // Returns b after at most eight assignments: root and the seven dialog views whose ids
            // were found.
            return b
        }
    }
}
