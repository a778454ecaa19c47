/*
 * Inflates the temples fragment layout and keeps its root and its single list, found once by id.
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
 * View binding of R.layout.fragment_temples, in the form that view binding generates: the views the code
 * reads, looked up once by id.
 */
class FragmentTemplesBinding(
    val root: ConstraintLayout,
    val recyclerView: RecyclerView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentTemplesBinding {
            // No parent is given; the caller attaches root.
            val root = inflater.inflate(R.layout.fragment_temples, null, false)
            // Fails at once with ClassCastException or IllegalArgumentException if the root type
            // or rv_temples differs from what is expected here.
            return FragmentTemplesBinding(
                root as ConstraintLayout,
                root.requireViewById<RecyclerView>(R.id.rv_temples)
            )
        }
    }
}
