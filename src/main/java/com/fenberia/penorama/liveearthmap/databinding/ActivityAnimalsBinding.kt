/*
 * Inflates the animals screen and resolves its ad area, back button, tabs and pager into fields in
 * one pass. Later code reads these fields and does not search by id again. inflate casts the root
 * to ConstraintLayout. requireViewById throws IllegalArgumentException at once if any listed id is
 * missing.
 */
package com.fenberia.penorama.liveearthmap.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.fenberia.penorama.liveearthmap.R

/**
 * View binding of R.layout.activity_animals, in the form that view binding generates: the views the code
 * reads, looked up once by id.
 */
class ActivityAnimalsBinding(
    val root: ConstraintLayout,
    val adLayout: ConstraintLayout,
    val admobNativeContainer: FrameLayout,
    val backAnimals: TextView,
    val nativeBorder: View,
    val nativeContainer: ConstraintLayout,
    val nativeLoadingAd: TextView,
    val tabLayoutAnimals: TabLayout,
    val viewPagerAnimals: ViewPager2
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityAnimalsBinding {
            // There is no parent and nothing is attached, so the XML root's layout params are
            // dropped and the caller must install root, for example with setContentView.
            val root = inflater.inflate(R.layout.activity_animals, null, false)
            // Ids and fields pair by position: back_animals fills backAnimals and
            // viewPager_animals fills viewPagerAnimals. A view of another type fails with
            // ClassCastException.
            return ActivityAnimalsBinding(
                root as ConstraintLayout,
                root.requireViewById<ConstraintLayout>(R.id.adLayout),
                root.requireViewById<FrameLayout>(R.id.admob_native_container),
                root.requireViewById<TextView>(R.id.back_animals),
                root.requireViewById<View>(R.id.nativeBorder),
                root.requireViewById<ConstraintLayout>(R.id.native_container),
                root.requireViewById<TextView>(R.id.nativeLoadingAd),
                root.requireViewById<TabLayout>(R.id.tabLayout_animals),
                root.requireViewById<ViewPager2>(R.id.viewPager_animals)
            )
        }
    }
}
