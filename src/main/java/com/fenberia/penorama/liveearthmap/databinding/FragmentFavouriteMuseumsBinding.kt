/*
 * Inflates the favourite museums layout and holds its empty-state image, its empty-state text and
 * its RecyclerView, all resolved by id in one pass.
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
 * View binding of R.layout.fragment_favourite_museums, in the form that view binding generates: the views the code
 * reads, looked up once by id.
 */
class FragmentFavouriteMuseumsBinding(
    val root: ConstraintLayout,
    val emptyImageView: ImageView,
    val recyclerView: RecyclerView,
    val emptyTextView: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentFavouriteMuseumsBinding {
            // No parent is given, so the XML root's layout params are dropped and the caller must
            // attach root itself.
            val root = inflater.inflate(R.layout.fragment_favourite_museums, null, false)
            // Field names differ from their ids: emptyImageView is image_favourite_museum,
            // recyclerView is rv_favourite_museum, and emptyTextView is text_favourite_museum.
            return FragmentFavouriteMuseumsBinding(
                root as ConstraintLayout,
                root.requireViewById<ImageView>(R.id.image_favourite_museum),
                root.requireViewById<RecyclerView>(R.id.rv_favourite_museum),
                root.requireViewById<TextView>(R.id.text_favourite_museum)
            )
        }
    }
}
