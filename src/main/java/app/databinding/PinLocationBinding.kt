/*
 * Inflates the pinned locations screen and copies its views into lateinit fields: the back button,
 * home and office rows with their address text, the add button, the pin list, and the native and
 * banner ad slots. A missing id is skipped and leaves its field unset, so the failure comes only
 * when code reads that field.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenberia.penorama.liveearthmap.R

/**
 * The views of the pinned locations screen (activity_pin_location): home and office, the add button, the list of pins and the ad slots.
 */
class PinLocationBinding {
    /**
     * Filled only by inflate; reading any field that inflate did not find throws
     * UninitializedPropertyAccessException.
     */
    lateinit var root: ConstraintLayout
    lateinit var backBtn: ImageView
    lateinit var homeConstraint: ConstraintLayout
    lateinit var homeLocation: TextView
    lateinit var officeConstraint: ConstraintLayout
    lateinit var officeLocation: TextView
    lateinit var addLocBtn: AppCompatButton
    lateinit var adLayout: ConstraintLayout
    lateinit var nativeBorder: View
    lateinit var nativeContainer: ConstraintLayout
    lateinit var nativeLoadingAd: TextView
    lateinit var admobNativeContainer: FrameLayout
    lateinit var bannerContainer: ConstraintLayout
    lateinit var loadingAd: TextView
    lateinit var adBannerFrame: FrameLayout
    lateinit var recyclerView: RecyclerView

    companion object {
        /** Inflates R.layout.activity_pin_location and takes the views that it holds. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PinLocationBinding {
            // Inflated with no parent, so the caller attaches root.
            val view = inflater.inflate(R.layout.activity_pin_location, null, false)
            val b = PinLocationBinding()
            // root is taken without a null check and must be a ConstraintLayout, or the cast
            // throws.
            b.root = view as ConstraintLayout
            // findViewById returns null for an absent id and ?.let skips it; a view found with
            // another type throws ClassCastException at the cast.
            view.findViewById<View>(R.id.backBtn)?.let { b.backBtn = it as ImageView }
            view.findViewById<View>(R.id.homeConstraint)?.let { b.homeConstraint = it as ConstraintLayout }
            view.findViewById<View>(R.id.homeLocation)?.let { b.homeLocation = it as TextView }
            view.findViewById<View>(R.id.officeConstraint)?.let { b.officeConstraint = it as ConstraintLayout }
            view.findViewById<View>(R.id.officeLocation)?.let { b.officeLocation = it as TextView }
            view.findViewById<View>(R.id.addLocBtn)?.let { b.addLocBtn = it as AppCompatButton }
            view.findViewById<View>(R.id.adLayout)?.let { b.adLayout = it as ConstraintLayout }
            view.findViewById<View>(R.id.nativeBorder)?.let { b.nativeBorder = it as View }
            // Two ad ids are snake_case while their fields are camelCase.
            view.findViewById<View>(R.id.native_container)?.let { b.nativeContainer = it as ConstraintLayout }
            view.findViewById<View>(R.id.nativeLoadingAd)?.let { b.nativeLoadingAd = it as TextView }
            view.findViewById<View>(R.id.admob_native_container)?.let { b.admobNativeContainer = it as FrameLayout }
            view.findViewById<View>(R.id.bannerContainer)?.let { b.bannerContainer = it as ConstraintLayout }
            view.findViewById<View>(R.id.loadingAd)?.let { b.loadingAd = it as TextView }
            view.findViewById<View>(R.id.adBannerFrame)?.let { b.adBannerFrame = it as FrameLayout }
            // The list is looked up by the id recyclerView, the same name as its field.
            view.findViewById<View>(R.id.recyclerView)?.let { b.recyclerView = it as RecyclerView }
            return b
        }
    }
}
