/*
 * Inflates the navigation screen and copies its views into lateinit fields one id at a time: the
 * back button, start and destination fields with their voice buttons, a card, container, icon and
 * label for each of driving, walking, cycling and transit, the find-route button, and the banner
 * and native ad slots. Unlike the requireViewById bindings, a missing id is skipped, so the
 * matching field stays unset and only fails when read. editSource and editDestination are getters
 * over the two text fields, so they share that rule.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenberia.penorama.liveearthmap.R
import com.google.android.material.card.MaterialCardView

/**
 * The views of the navigation screen (activity_navigation): start and destination fields, the four travel-mode cards and the ad slots.
 */
class NavigationBinding {
    /**
     * Set only by inflate; an instance made with the bare constructor has every field unset, and
     * reading one throws UninitializedPropertyAccessException.
     */
    lateinit var root: ConstraintLayout
    lateinit var backBtn: ImageView
    lateinit var edTxtStartingLoc: EditText
    lateinit var voiceStart: ImageView
    lateinit var edTxtDestinationLoc: EditText
    lateinit var voiceDest: ImageView
    /**
     * Each travel mode has the same four views: the card, its inner container, an icon and a
     * label.
     */
    lateinit var cardDriving: MaterialCardView
    lateinit var constraintDriving: ConstraintLayout
    lateinit var iconDriving: ImageView
    lateinit var textDriving: TextView
    lateinit var cardWalking: MaterialCardView
    lateinit var constraintWalking: ConstraintLayout
    lateinit var iconWalking: ImageView
    lateinit var textWalking: TextView
    lateinit var cardCycling: MaterialCardView
    lateinit var constraintCycling: ConstraintLayout
    lateinit var iconCycling: ImageView
    lateinit var textCycling: TextView
    lateinit var cardTransit: MaterialCardView
    lateinit var constraintTransit: ConstraintLayout
    lateinit var iconTransit: ImageView
    lateinit var textTransit: TextView
    lateinit var btnFindRoute: AppCompatButton
    lateinit var adBannerFrame: FrameLayout
    lateinit var bannerContainer: ConstraintLayout
    lateinit var bannerLoadingAd: TextView
    lateinit var adLayout: ConstraintLayout
    lateinit var nativeBorder: View
    lateinit var nativeContainer: ConstraintLayout
    lateinit var nativeLoadingAd: TextView
    lateinit var admobNativeContainer: FrameLayout
    /**
     * Reads edTxtStartingLoc each time, so it throws just as that field does when the start field
     * was not found.
     */
    val editSource: EditText get() = edTxtStartingLoc
    val editDestination: EditText get() = edTxtDestinationLoc

    companion object {
        /** Inflates R.layout.activity_navigation and takes the views that it holds. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): NavigationBinding {
            // No parent is passed, so root has no container until the caller adds it.
            val view = inflater.inflate(R.layout.activity_navigation, null, false)
            val b = NavigationBinding()
            // root is the only field set without a null check; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            b.root = view as ConstraintLayout
            // Each line looks up one id as a plain View, sets the field only when found, then
            // casts: a view of another type throws ClassCastException, while a missing one leaves
            // the field unset.
            view.findViewById<View>(R.id.backBtn)?.let { b.backBtn = it as ImageView }
            view.findViewById<View>(R.id.edTxtStartingLoc)?.let { b.edTxtStartingLoc = it as EditText }
            view.findViewById<View>(R.id.voiceStart)?.let { b.voiceStart = it as ImageView }
            view.findViewById<View>(R.id.edTxtDestinationLoc)?.let { b.edTxtDestinationLoc = it as EditText }
            view.findViewById<View>(R.id.voiceDest)?.let { b.voiceDest = it as ImageView }
            view.findViewById<View>(R.id.cardDriving)?.let { b.cardDriving = it as MaterialCardView }
            view.findViewById<View>(R.id.constraintDriving)?.let { b.constraintDriving = it as ConstraintLayout }
            view.findViewById<View>(R.id.iconDriving)?.let { b.iconDriving = it as ImageView }
            view.findViewById<View>(R.id.textDriving)?.let { b.textDriving = it as TextView }
            view.findViewById<View>(R.id.cardWalking)?.let { b.cardWalking = it as MaterialCardView }
            view.findViewById<View>(R.id.constraintWalking)?.let { b.constraintWalking = it as ConstraintLayout }
            view.findViewById<View>(R.id.iconWalking)?.let { b.iconWalking = it as ImageView }
            view.findViewById<View>(R.id.textWalking)?.let { b.textWalking = it as TextView }
            view.findViewById<View>(R.id.cardCycling)?.let { b.cardCycling = it as MaterialCardView }
            view.findViewById<View>(R.id.constraintCycling)?.let { b.constraintCycling = it as ConstraintLayout }
            view.findViewById<View>(R.id.iconCycling)?.let { b.iconCycling = it as ImageView }
            view.findViewById<View>(R.id.textCycling)?.let { b.textCycling = it as TextView }
            view.findViewById<View>(R.id.cardTransit)?.let { b.cardTransit = it as MaterialCardView }
            view.findViewById<View>(R.id.constraintTransit)?.let { b.constraintTransit = it as ConstraintLayout }
            view.findViewById<View>(R.id.iconTransit)?.let { b.iconTransit = it as ImageView }
            view.findViewById<View>(R.id.textTransit)?.let { b.textTransit = it as TextView }
            view.findViewById<View>(R.id.btnFindRoute)?.let { b.btnFindRoute = it as AppCompatButton }
            view.findViewById<View>(R.id.adBannerFrame)?.let { b.adBannerFrame = it as FrameLayout }
            view.findViewById<View>(R.id.bannerContainer)?.let { b.bannerContainer = it as ConstraintLayout }
            view.findViewById<View>(R.id.bannerLoadingAd)?.let { b.bannerLoadingAd = it as TextView }
            view.findViewById<View>(R.id.adLayout)?.let { b.adLayout = it as ConstraintLayout }
            // The cast to View always succeeds once the view is found, so this field can fail only
            // by being absent.
            view.findViewById<View>(R.id.nativeBorder)?.let { b.nativeBorder = it as View }
            // The ad containers use snake_case ids, unlike the camelCase property names they fill.
            view.findViewById<View>(R.id.native_container)?.let { b.nativeContainer = it as ConstraintLayout }
            view.findViewById<View>(R.id.nativeLoadingAd)?.let { b.nativeLoadingAd = it as TextView }
            view.findViewById<View>(R.id.admob_native_container)?.let { b.admobNativeContainer = it as FrameLayout }
            // The binding is returned even when some fields were left unset.
            return b
        }
    }
}
