/*
 * Holds the premium screen's close buttons, price, billing message and purchase button, found once
 * under the ConstraintLayout root by inflate.
 */
package com.fenberia.penorama.liveearthmap.databinding

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenberia.penorama.liveearthmap.R

/** The views of `activity_premium_zippo`, the weekly premium screen with a trial. */
class ActivityPremiumZippoBinding(
    val root: ConstraintLayout,
    val closeLeft: ImageView,
    val closeRight: ImageView,
    val price: TextView,
    val billingMessage: TextView,
    val purchaseButtonGroup: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPremiumZippoBinding {
            // The root is cast right after inflation, so a layout whose root is not a
            // ConstraintLayout fails here with ClassCastException.
            val root = inflater.inflate(R.layout.activity_premium_zippo, null, false) as ConstraintLayout
            // A missing id throws IllegalArgumentException from requireViewById while the binding
            // is built, not later when a field is read.
            return ActivityPremiumZippoBinding(
                root,
                root.requireViewById<ImageView>(R.id.closeLeft),
                root.requireViewById<ImageView>(R.id.closeRight),
                root.requireViewById<TextView>(R.id.price),
                root.requireViewById<TextView>(R.id.billingMessage),
                root.requireViewById<TextView>(R.id.purchaseButtonGroup),
            )
        }
    }
}
