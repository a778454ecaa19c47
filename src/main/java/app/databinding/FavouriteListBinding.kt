/*
 * Inflates the favourite list layout and keeps its root with the image, list and text views, each
 * found once by id so callers read fields instead of searching the tree again.
 */
package app.databinding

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
 * View binding of R.layout.favourite_list, in the form that view binding generates: the views the code
 * reads, looked up once by id.
 */
class FavouriteListBinding(
    val root: ConstraintLayout,
    val imageView: ImageView,
    val recyclerView: RecyclerView,
    val textView: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FavouriteListBinding {
            // Inflated without a parent, so the caller must add root to its window or container.
            val root = inflater.inflate(R.layout.favourite_list, null, false)
            // A root that is not a ConstraintLayout throws ClassCastException, and a missing id
            // makes requireViewById throw, so no half-filled binding is returned.
            return FavouriteListBinding(
                root as ConstraintLayout,
                root.requireViewById<ImageView>(R.id.image_favourite_list),
                root.requireViewById<RecyclerView>(R.id.rv_favourite_list),
                root.requireViewById<TextView>(R.id.text_favourite_list)
            )
        }
    }
}
