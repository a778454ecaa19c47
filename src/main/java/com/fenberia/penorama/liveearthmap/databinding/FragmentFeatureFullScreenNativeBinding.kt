/*
 * Binds the full-screen native ad page's containers, loading text and skip button through an
 * inflate that takes a parent, the form a fragment's onCreateView uses.
 */
package com.fenberia.penorama.liveearthmap.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenberia.penorama.liveearthmap.R

/** The views of fragment_feature_full_screen_native: the full-screen ad page of the feature pager. */
class FragmentFeatureFullScreenNativeBinding(
    val root: ConstraintLayout,
    val nativeContainer: ConstraintLayout,
    val admobNativeContainer: FrameLayout,
    val nativeLoadingAd: TextView,
    val tvSkip: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFeatureFullScreenNativeBinding {
            // parent supplies layout params. attachToParent must stay false unless parent is
            // itself a ConstraintLayout, because inflate then returns parent and the cast applies
            // to it.
            val root = inflater.inflate(R.layout.fragment_feature_full_screen_native, parent, attachToParent) as ConstraintLayout
            // An absent id throws NullPointerException through !!.
            return FragmentFeatureFullScreenNativeBinding(
                root, root.findViewById<ConstraintLayout>(R.id.native_container)!!, root.findViewById<FrameLayout>(R.id.admob_native_container)!!,
                root.findViewById<TextView>(R.id.nativeLoadingAd)!!, root.findViewById<TextView>(R.id.tvSkip)!!,
            )
        }
    }
}
